/*
 * Binds a list of AppListItem beans to rows that show an icon, a title, a percent bar filled from
 * the bean's rank, a description and a run status text. Rows are inflated once and then reused
 * through a view holder kept in the view tag. getCount treats a null list as empty, and setItems
 * swaps the list and asks the list view to redraw.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.myphone.battery.mybattery.bean.AppListItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.view.PercentBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 电池管理应用列表
 *
 */
public class BatteryAppListAdapter extends BaseAdapter {

	private Context context;
    private LayoutInflater inflater;
    private List items = new ArrayList();
  
    /**
     * The list is stored as given, not copied, so later changes to it show up on the next redraw.
     */
    public BatteryAppListAdapter(Context context,List items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

	@Override
	public int getCount() {
		return items == null?0:items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public AppListItem getItemAt(int position){
		AppListItem info = null;
		// Returns null for a null or empty list. Any other position goes straight to List.get and
		// is cast, so it must be in range.
		if(items != null && items.size()>0){
			info = (AppListItem)items.get(position);
		}
		return info;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		BatteryAppViewHolder viewHolder = null;
		// A new row is inflated only when there is none to recycle. The holder stored in its tag
		// lets reused rows skip the findViewById lookups.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.my_battery_little_box_item, null);
			viewHolder = new BatteryAppViewHolder(this);
			viewHolder.icon = (ImageView)convertView.findViewById(R.id.icon);
			viewHolder.title = (TextView)convertView.findViewById(R.id.title);
			viewHolder.clickArea = convertView.findViewById(R.id.text_container);
			viewHolder.description = (TextView)convertView.findViewById(R.id.description);
			viewHolder.status = (TextView)convertView.findViewById(R.id.status);
			viewHolder.progressBar = (PercentBarView)convertView.findViewById(R.id.progress_bar);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (BatteryAppViewHolder)convertView.getTag();
		}
		
		AppListItem bean =(AppListItem)items.get(position);
		
		viewHolder.icon.setImageDrawable(bean.getIcon());
		viewHolder.title.setText(bean.getTitle());
		
		viewHolder.progressBar.setProgress(bean.getRank());
		viewHolder.description.setText(bean.getDescription());
		// Visible beans show the plain already-running text. Other beans show the run-now string
		// parsed as HTML, so markup in that resource is rendered.
		viewHolder.status.setText(bean.isVisible()?(CharSequence) context.getString(R.string.power_already_run):Html.fromHtml(context.getString(R.string.power_run_now)));

		return convertView;
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}
}
