/*
 * Feeds the CleanLockActivity's app list into a ListView, one row per AppInfo showing its icon,
 * label and a checkbox. The checkbox state is read from activity.dataMap on every bind. Each bound
 * row gets a fresh AppItemClickListener that edits that map, so redrawn rows always reflect the
 * current choices.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * 程序列表
 *
 */
class AppListAdapter extends BaseAdapter {
	
	final CleanLockActivity activity;
	private List items;
	private LayoutInflater inflater;
	
	public AppListAdapter(CleanLockActivity activity, Context context, List items) {
		super();
		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(context);
        
	}
	
	@Override
	public int getCount() {
		// A null list shows as an empty list instead of failing.
		return (items == null ? 0 : items.size());
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return fixed values; getView reads the items list directly instead
		// of using them.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppViewHolder holder;
		// Recycled rows reuse the AppViewHolder stored as the view's tag, so findViewById runs
		// only when a row is first inflated.
		if (convertView == null) {
			holder = new AppViewHolder(this);
			convertView = inflater.inflate(R.layout.myphone_battery_clean_lock_item, null);
			holder.iconView = (ImageView)convertView.findViewById(R.id.custom_item_icon);
		    holder.labelView = (TextView)convertView.findViewById(R.id.title);
		    holder.checkBox = (CheckBox)convertView.findViewById(R.id.custom_item_check); 
			convertView.setTag(holder);
		} else {
			holder = (AppViewHolder)convertView.getTag();
		}
		AppInfo ai = (AppInfo)items.get(position);
	    holder.iconView.setBackgroundDrawable(ai.icon);
	    holder.labelView.setText(ai.label);
	    holder.checkBox.setChecked(activity.dataMap.containsKey(ai.packageName));
	    // The listener is replaced on every bind because a recycled row may now show a different
	    // app.
	    convertView.setOnClickListener(new AppItemClickListener(this, ai, holder));
		return convertView;
	}

}
