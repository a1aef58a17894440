/*
 * Feeds the local scene grid. The constructor registers existing local scenes with SceneOperator,
 * refreshes selection in SimpleSceneDataModel and then takes the model's local scene list. getView
 * reuses row views through a LocalSceneHolder kept as the view's tag, binds the scene at that
 * position and starts its thumbnail load with this adapter's own image loader and handler.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class LocalSceneAdapter extends BaseAdapter {

    private Context context;
    private ArrayList scenes;
    private SceneAsyncImageLoader imageLoader;
    /**
     * Bound to the looper of the thread that creates the adapter, and passed to loadThumbnail for
     * every row.
     */
    private Handler handler = new Handler();

    public LocalSceneAdapter(Context context) {
        this.context = context;
        // 读取Scene资源，添加到列表中
        imageLoader = new SceneAsyncImageLoader();
        // Order matters for what the list holds: existing scenes are registered first, selection
        // is refreshed second, and the list is read last.
        SceneOperator.getInstance().addExistedLocalScene();
        // 更新Scene选择信息
        SimpleSceneDataModel.getInstance().refreshSelection();
        scenes = SimpleSceneDataModel.getInstance().getLocalScenes();
    }

    public void refreshLocalScenes() {
        // Reorders the list in place with the LOCAL policy; this method does not call
        // notifyDataSetChanged, so the grid shows the new order only once a caller does.
        SceneSorter.getInstance().sort(scenes, SceneSorter.SortPolicy.LOCAL);
    }

    public int getCount() {
        return this.scenes.size();
    }

    public Object getItem(int position) {
        return this.getScene(position);
    }

    public SimpleScene getScene(int position) {
        return (SimpleScene) this.scenes.get(position);
    }

    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes when the list is re-sorted.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // 采用holder模式创建列表内容
        LocalSceneHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and given a new
        // holder as its tag, which later calls for that view read back.
        if (convertView == null) {
            holder = new LocalSceneHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.scene_shop_grid_item, null);
            convertView.setTag(holder);
        } else {
            holder = (LocalSceneHolder) convertView.getTag();
        }
        // 设置UI
        holder.itemRoot = (ViewGroup) convertView
                .findViewById(R.id.scene_shop_grid_item_root);
        // Child views are looked up again on every call, even for a recycled row, so the holder
        // always refers to this row's views.
        holder.backgroundView = (ImageView) convertView
                .findViewById(R.id.scene_shop_grid_item_background);
        holder.thumbView = (ImageView) convertView
                .findViewById(R.id.scene_shop_grid_item_thumb);
        holder.checkView = (ImageView) convertView
                .findViewById(R.id.scene_shop_grid_item_check);
        holder.badgeView = (ImageView) convertView
                .findViewById(R.id.scene_shop_grid_item_badge);
        holder.subtitleView = (TextView) convertView
                .findViewById(R.id.scene_shop_grid_item_subtitle);
        // 设置Scene信息
        SimpleScene scene = (SimpleScene) this.scenes.get(position);
        holder.bindScene(context, scene);

        // 设置Scene缩略图
        holder.thumbView.setTag(scene.errorMessage);
        // The thumb view's tag is set just before this, and HolderImageCallback applies only an
        // image whose path equals that tag, so results for an item the row no longer shows are
        // dropped.
        holder.loadThumbnail(context, handler, scene, imageLoader);

        return convertView;
    }

}
