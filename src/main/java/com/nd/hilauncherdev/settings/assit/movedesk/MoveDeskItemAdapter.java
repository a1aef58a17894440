/*
 * Binds a list of this package's AppInfo objects to list rows, showing each item's icon and label.
 * getView inflates the row layout only when no recycled view is passed. It keeps the ImageView and
 * TextView in a MoveDeskItemHolder stored as the row's tag. On every bind it sets the row
 * background from selectedPosition.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Lists AppInfo rows and highlights at most one selected row.
 */
class MoveDeskItemAdapter extends BaseAdapter {
    final MoveDeskItemPreActivity activity;
    /**
     * -1 means no selection. setSelectedPosition neither checks the range nor redraws the list; a
     * redraw needs notifyDataSetChanged, and a position past the end makes getSelectedItem throw.
     */
    private int selectedPosition = -1;
    /**
     * Kept by reference, so getCount and getView see any change the caller makes to this list.
     */
    private List items;// 存放所有的item
    private LayoutInflater inflater;// 用于加载XML的布局

    /**
     * 构造方法中主要作用是初始化一个LayoutInflater对象，这个在getView方法中有用到
     */
    public MoveDeskItemAdapter(MoveDeskItemPreActivity theactivity, List items,
                               Context context) {
        super();
        activity = theactivity;
        this.items = items;
        // 这个对象能够通过layout文件创建一个View对象
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public AppInfo getSelectedItem() {
        return (selectedPosition != -1) ? (AppInfo) items.get(selectedPosition) : null;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * 返回值 listView当前项的id
     */
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with an item if the list changes.
        return position;
    }

    /**
     * 返回值 声明一个View对象 position : 当前可见列表项的编号
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        MoveDeskItemHolder holder;
        AppInfo appInfo = (AppInfo) items.get(position);
        if (convertView == null) {
            // holder是MoveDeskItemHolder类的对象
            holder = new MoveDeskItemHolder(this);
            // 加载列表项布局
            convertView = inflater.inflate(2130903456, null);
            // View中根据R文件中icon的id，找到ImageView对象
            holder.icon = (ImageView) convertView
                    .findViewById(2131165352);
            holder.label = (TextView) convertView.findViewById(2131166304);

            holder.icon.setPadding(10, 10, 10, 10);
            holder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);

            ViewGroup.LayoutParams layoutParams = holder.label.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.FILL_PARENT;
            holder.label.setLayoutParams(layoutParams);

            holder.label.setGravity(Gravity.CENTER);
            holder.label.setTextColor(Color.BLACK);
            convertView.setTag(holder);
        } else {
            holder = (MoveDeskItemHolder) convertView.getTag();
        }

        // 将数据项中的变量和XML中的view关联起来
        holder.icon.setImageDrawable(appInfo.icon);
        holder.label.setText(appInfo.label);

        // Both branches set a background because a recycled row would otherwise keep the previous
        // row's highlight.
        if (position == selectedPosition)
            convertView.setBackgroundResource(2130838761);
        else
            convertView.setBackgroundResource(2130838762);
        return convertView;
    }
}
