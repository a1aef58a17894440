/*
 * Binds CategoryItem rows, each showing its name with its count, a thumbnail and a hidden badge,
 * and reuses row views through CategoryViewHolder. The rows come from the items list set through
 * setItems or left null. Thumbnails sit in soft references on each item. When one has been
 * cleared, getView starts a CategoryLoadTask, which posts a CategoryDecodeTask to handler. That
 * task reloads the bitmap into the item and sets it on the row only while the row's ImageView is
 * still tagged with that item.
 */
package com.nd.hilauncherdev.myphone.myfile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.util.List;

public class CategoryPhotoAdapter extends BaseAdapter {

    public static final String CATEGORY_PHOTO = "categoryPhoto";
    
    Context context;
    private LayoutInflater inflater;

    private List sourceList;// 数据源
    private List items;// 当前列表显示数据集

    /**
     * Created with the adapter, so it posts to the looper of the thread that built the adapter;
     * the decode task runs there and sets the image on that thread.
     */
    public Handler handler = new Handler();
    Bitmap defaultBitmap = null;

    public CategoryPhotoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public CategoryPhotoAdapter(Context context, List sourceList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.sourceList = sourceList;
    }

    public int getCount() {
        // Null items, as before setItems is called, counts as an empty list rather than failing.
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        CategoryViewHolder viewHolder = null;

        // A new row inflates its layout and caches its three views in a holder kept as the row's
        // tag; a recycled row reuses that holder.
        if (convertView == null) {
            viewHolder = new CategoryViewHolder(this);
            convertView = inflater.inflate(R.layout.category_listview_item, null);
            viewHolder.thumbnail = (ImageView) convertView
                    .findViewById(R.id.phone_category_imageview);
            viewHolder.title = (TextView) convertView
                    .findViewById(R.id.phone_category_textview);
            viewHolder.badge = (ImageView) convertView
                    .findViewById(R.id.phone_category_removeiconview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }

        final CategoryItem p = (CategoryItem) items.get(position);
        viewHolder.title.setText(p.name + "(" + p.count + ")");
        // The tag is overwritten on every bind, so a pending decode task can tell whether this row
        // still shows the item it was started for.
        viewHolder.thumbnail.setTag(p);
        Drawable oldDrawable = viewHolder.thumbnail.getDrawable();
        if (oldDrawable != null) {
            // Clearing the old drawable's callback stops it from pointing back at this view once
            // the image is replaced.
            oldDrawable.setCallback(null);
        }
        // Three cases: no reference shows the default image and loads nothing, a live reference
        // shows its bitmap, and a cleared one reloads.
        if (p.thumbnail != null) {
            if (p.thumbnail.get() != null) {
                viewHolder.thumbnail.setImageBitmap((Bitmap) p.thumbnail.get());
            } else {
                // 缩略图已被回收，先显示默认图，再重新加载
                viewHolder.thumbnail.setImageResource(R.drawable.cls);
                ThreadUtil2.runInBackground(new CategoryLoadTask(this, p,
                        viewHolder));
            }
        } else {
            viewHolder.thumbnail.setImageResource(R.drawable.cls);
        }

        // Hidden on every bind, so a recycled row never keeps a visible badge.
        viewHolder.badge.setVisibility(View.INVISIBLE);
        return convertView;
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        // Stores the reference without copying or notifying, so the list only redraws after
        // notifyDataSetChanged.
        this.items = items;
    }


}
