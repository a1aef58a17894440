/*
 * Shows the stored time switches as rows with the time range, repeat text, name and an open or
 * closed background. Each bind attaches fresh edit and toggle listeners for that row's switch, and
 * those listeners read the adapter's context field.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitch;

import java.util.List;

public class TimeSwitchAdapter extends BaseAdapter {

	Context context;
    private LayoutInflater inflater;
    private List items;
	
	public TimeSwitchAdapter(Context context){
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return items == null?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null; getView reads items directly by position.
		return  null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TimeSwitchViewHolder viewHolder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.my_battery_time_switch_item, null);

			viewHolder = new TimeSwitchViewHolder(this);
			viewHolder.openIcon = (CheckBox)convertView.findViewById(R.id.open_icon);
			viewHolder.timeRange = (TextView)convertView.findViewById(R.id.text_icon);
			viewHolder.repeatText = (TextView)convertView.findViewById(R.id.repeat_text);
			viewHolder.nameText = (TextView)convertView.findViewById(R.id.name_text);
			viewHolder.editArea = convertView.findViewById(R.id.edit_area);
			viewHolder.toggleArea = convertView.findViewById(R.id.toggle_area);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (TimeSwitchViewHolder)convertView.getTag();
		}
		
		TimeSwitch timeSwitch = (TimeSwitch)items.get(position);
		// Start and end are joined with a tilde, so 22:00 and 07:00 show as 22:00~07:00.
		viewHolder.timeRange.setText(timeSwitch.startTime+"~"+timeSwitch.endTime);
		viewHolder.repeatText.setText(timeSwitch.getRepeatDisplay(context));
		viewHolder.nameText.setText(timeSwitch.name);

		if(timeSwitch.isOpen){
			viewHolder.openIcon.setBackgroundResource(R.drawable.my_battery_time_switch_open);
		}else{
			viewHolder.openIcon.setBackgroundResource(R.drawable.my_battery_time_switch_close);
		}
		
		viewHolder.editArea.setOnClickListener(new EditTimeSwitchClickListener(this,timeSwitch));
		viewHolder.toggleArea.setOnClickListener(new ToggleTimeSwitchClickListener(this,timeSwitch));
		return convertView;
	}

	/**
	 * Only stores the list and does not call notifyDataSetChanged, unlike
	 * BatteryAppListAdapter.setItems, so the caller has to.
	 */
	public void setItems(List items) {
		this.items = items;
	}

}
