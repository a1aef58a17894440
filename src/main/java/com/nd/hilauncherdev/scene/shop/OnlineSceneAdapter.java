/*
 * Feeds the online scene grid from the model's online scene list. getView recycles rows through an
 * OnlineSceneHolder kept as the view's tag, looks every child view up again, binds the scene at
 * that position and starts its thumbnail load with this adapter's image loader and handler.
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

import java.util.List;

public class OnlineSceneAdapter extends BaseAdapter {

    private Context context;

    private List scenes;

    private SceneAsyncImageLoader imageLoader;

    /**
     * Bound to the looper of the thread that constructs the adapter and handed to every thumbnail
     * load.
     */
    private Handler handler = new Handler();

    public OnlineSceneAdapter(Context context) {
        this.context = context;
        imageLoader = new SceneAsyncImageLoader();
        scenes = SimpleSceneDataModel.getInstance().getOnlineScenes();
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
        // The position serves as the id, so ids follow the list order rather than the scene.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // 采用holder模式创建列表内容
        OnlineSceneHolder holder;
        // With no view to recycle, a row is inflated and its new holder stored as the tag so later
        // calls can reuse both.
        if (convertView == null) {
            holder = new OnlineSceneHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.scene_shop_grid_item, null);
            convertView.setTag(holder);
        } else {
            holder = (OnlineSceneHolder) convertView.getTag();
        }
        // 设置UI
        holder.itemRoot = (ViewGroup) convertView
                .findViewById(R.id.scene_shop_grid_item_root);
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
        // Because the tag was set just before this call, a callback that compares the tag with the
        // loaded path can tell whether the row still shows this scene.
        holder.loadThumbnail(context, handler, scene, imageLoader);

        return convertView;
    }
}
