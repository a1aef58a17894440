/*
 * RecyclerView holder for one shortcut list row. The constructor looks up the row's root layout,
 * title, subtitle, icon and checkbox once, so the ShortcutListAdapter can bind each row without
 * searching the view tree again.
 */
package com.nd.hilauncherdev.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AppViewHolder extends RecyclerView.ViewHolder {
    final ShortcutListAdapter adapter;
	public RelativeLayout itemLayout;
	public TextView titleView;
	public CheckBox checkBox;
	public ImageView iconView;
	public TextView subtitleView;

	/**
	 * The casts assume the inflated layout uses these IDs with these view types; an ID missing
	 * from the layout leaves its field null.
	 */
	public AppViewHolder(ShortcutListAdapter adapter, View itemView) {
		super(itemView);
        this.adapter = adapter;
		
		itemLayout = (RelativeLayout)itemView.findViewById(R.id.shortcut_root_item);
		titleView = (TextView)itemView.findViewById(R.id.shortcut_item_text);
		checkBox = (CheckBox)itemView.findViewById(R.id.shortcut_item_checkbox);
		iconView = (ImageView)itemView.findViewById(R.id.shortcut_item_img);
		subtitleView = (TextView)itemView.findViewById(R.id.shortcut_item_summary);
	}

}
