/*
 * Binds HardwareItem beans to rows with an icon, a title, a summary and a percent bar set from the
 * bean's rank, reusing rows through a view holder stored in the view tag. Each bind also attaches
 * a fresh BatteryLevelClickListener to the row's text area.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.myphone.battery.mybattery.bean.HardwareItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.view.PercentBarView;

import java.util.ArrayList;
import java.util.List;

public class BatteryLevelAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List items = new ArrayList();
    
	public BatteryLevelAdapter(Context context,List items) {
		this.inflater = LayoutInflater.from(context);
		this.items =items;
	}

	@Override
	public int getCount() {
		return items == null?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null, so callers cannot fetch beans through the adapter; getView reads the list
		// directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		BatteryLevelViewHolder viewHolder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.my_battery_level_item, null);
			viewHolder = new BatteryLevelViewHolder(this);
			viewHolder.icon = (ImageView)convertView.findViewById(R.id.icon);
			viewHolder.title = (TextView)convertView.findViewById(R.id.title);
			viewHolder.clickArea = convertView.findViewById(R.id.text_container);
			viewHolder.summary = (TextView)convertView.findViewById(R.id.summary);
			viewHolder.progressBar = (PercentBarView)convertView.findViewById(R.id.progress_bar);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (BatteryLevelViewHolder)convertView.getTag();
		}
		
		HardwareItem bean =(HardwareItem)items.get(position);
		
		viewHolder.icon.setImageDrawable(bean.getIcon());
		viewHolder.title.setText(bean.getTitle());
		
		viewHolder.progressBar.setProgress(bean.getRank());
		viewHolder.summary.setText(bean.getSummary());

		// Set on every bind, so a recycled row drops the listener from its previous position.
		viewHolder.clickArea.setOnClickListener(new BatteryLevelClickListener(this));
		return convertView;
	}

}
