/*
 * Lists title and value pairs from the activity's items list, each a DetailInfoItem, and reuses
 * rows through a holder in the view tag. The adapter keeps no list of its own and reads
 * activity.items on every call, so its count and rows follow whatever that list holds.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 电池和内存详细信息
 * 
 */
class DetailInfoAdapter extends BaseAdapter{

	final MyBatteryPowerAppDetailActivity activity;
	private LayoutInflater inflater;
	
	public DetailInfoAdapter(MyBatteryPowerAppDetailActivity activity){
		this.activity = activity;
		inflater =(LayoutInflater)activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// activity.items has to be non-null whenever the list asks for a count.
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		DetailInfoViewHolder viewHolder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.battery_memory_reviewer_list_item, null);
			viewHolder = new DetailInfoViewHolder(activity);
			viewHolder.titleView = (TextView)convertView.findViewById(R.id.name);
			viewHolder.valueView = (TextView)convertView.findViewById(R.id.value);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (DetailInfoViewHolder)convertView.getTag();
		}
		
		DetailInfoItem item = (DetailInfoItem)activity.items.get(position);
		viewHolder.titleView.setText(item.title);
		viewHolder.valueView.setText(item.value);
		return convertView;
	}

}
