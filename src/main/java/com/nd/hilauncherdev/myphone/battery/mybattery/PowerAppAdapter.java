/*
 * Backs the app selection list, where each row shows an icon, a title, a size-formatted power
 * usage and a check box reflecting membership in selectedApps. selectedApps is shared with
 * AppToggleClickListener, which adds and removes the row's bean on each row click. setApps
 * replaces the data and clears the selection; when filtering, it preselects every app whose
 * package is not a key of the white list.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.WhiteListUtil;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.AppListItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 选择应用的适配器
 */
class PowerAppAdapter extends BaseAdapter {

	final MyBatteryPowerAppActivity activity;
	private List apps;

	/**
	 * Membership relies on AppListItem equality through contains and remove. getSelectedApps hands
	 * out this same list, not a copy.
	 */
	List selectedApps = new ArrayList();
	
	PowerAppAdapter(MyBatteryPowerAppActivity activity){
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return apps == null ? 0 : apps.size();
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
		PowerAppViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new PowerAppViewHolder(this);
			convertView = activity.inflater.inflate(R.layout.my_battery_select_application_item, null);

			viewHolder.icon = (ImageView)convertView.findViewById(R.id.icon);
			viewHolder.title = (TextView)convertView.findViewById(R.id.title);
			viewHolder.size = (TextView)convertView.findViewById(R.id.size);
			viewHolder.checkBox = (CheckBox)convertView.findViewById(R.id.check_box);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (PowerAppViewHolder) convertView.getTag();
		}
		
		AppListItem bean =(AppListItem)apps.get(position);
		viewHolder.icon.setImageDrawable(bean.getIcon());
		viewHolder.title.setText(bean.getTitle());
		// Power usage is passed to formatFileSize, so it appears as a byte-size string.
		viewHolder.size.setText(Formatter.formatFileSize(activity.context, bean.getPowerUsage()));
		viewHolder.checkBox.setChecked(selectedApps.contains(bean));
		// A new toggle listener on each bind ties the recycled row to the bean and holder of its
		// current position.
		convertView.setOnClickListener(new AppToggleClickListener(this, bean, viewHolder));
		return convertView;
	}

	public List getApps() {
		return apps;
	}

	public void setApps(List items, boolean filter) {
		this.selectedApps.clear();
		// A null or empty list is stored as is, with nothing selected.
		if (items == null || items.size() <= 0) {
			this.apps = items;
		} else {
			if (filter) {
				Map whiteList = WhiteListUtil.getInstance(activity.context).getWhiteList();
				Iterator iter = items.iterator();
				while (iter.hasNext()) {
					AppListItem bean = (AppListItem) iter.next();
					// For example, with apps A and B and only B's package in the white list, A
					// ends up selected and B does not.
					boolean isPreSystemApp = whiteList.containsKey(bean.getPackageName());
					if (!isPreSystemApp){
						selectedApps.add(bean);
					}
				}
			}
			this.apps = items;
		}
	}

	public List getSelectedApps() {
		return selectedApps;
	}
}
