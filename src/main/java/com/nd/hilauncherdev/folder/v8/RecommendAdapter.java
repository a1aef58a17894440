/*
 * List adapter that shows recommended items as rows of icon, title and optional count badge for
 * the folder's bottom bar. Items only accumulate: addItems appends them and refreshes the list,
 * and nothing here removes them. getView inflates each row once and caches its child views in a
 * ViewHolder stored as the row's tag. It then fills the row from the RecommendItem at that
 * position.
 */
package com.nd.hilauncherdev.folder.v8;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.recommend.model.RecommendItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐适配器
 */
class RecommendAdapter extends BaseAdapter {
    final FolderV8BottomControlBar bar;
    /**
     * Raw list whose elements must be RecommendItem, since getView casts them.
     */
    List items;

    private Context context;

    public RecommendAdapter(FolderV8BottomControlBar bar, Context context) {
        items = new ArrayList();
        this.bar = bar;
        this.context = context;
    }

    public void addItems(List items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The position is used as the row id.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder as its tag, so the view lookups are skipped.
        if (convertView == null) {
            LayoutInflater li = LayoutInflater.from(context);
            convertView = li.inflate(R.layout.folder_v8_control_bar_item, null);
            holder = new ViewHolder(bar);
            holder.icon = (ImageView) convertView.findViewById(R.id.folder_bar_item_icon);
            holder.title = (TextView) convertView.findViewById(R.id.folder_bar_item_title);
            holder.count = (TextView) convertView.findViewById(R.id.folder_bar_item_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RecommendItem item = (RecommendItem) items.get(position);
        holder.title.setText(item.title);
        // The icon is loaded from the item's icon resource id through ImageLoader, using the bar's
        // context.
        ImageLoader.loadImageSmart(bar.getContext(), holder.icon, item.iconResId, true);

        // The url field is read as the count. A numeric string such as "12345" is parsed and shown
        // through FileUtils.formatNumber; an empty or non-numeric value hides the badge, the
        // non-numeric case after printing the stack trace. Every branch sets the badge's
        // visibility, so a recycled row never keeps an earlier state.
        if (!TextUtils.isEmpty(item.url)) {
            try {
                long c = Long.parseLong(item.url);
                holder.count.setText(FileUtils.formatNumber(c));
                holder.count.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                holder.count.setVisibility(View.GONE);
            }
        } else {
            holder.count.setVisibility(View.GONE);
        }

        return convertView;
    }
}
