/*
 * Backs a single-choice list of settings options. Each row shows an option label and one of two
 * icons, and the row whose position equals the stored value of one setting gets the first icon.
 * The constructor reads that value as text from the "settings" preferences. For four setting names
 * it replaces that value with the one held by SettingsPreferences. getView records the matching
 * position in selectedIndex as rows are drawn. Callers can change the value through
 * setCurrentValue and read the recorded index back, while showDialog sizes and shows the dialog
 * holding the list.
 */
package com.nd.hilauncherdev.settings.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.settings.SettingsPreferences;

public class SettingsAdapter extends BaseAdapter {
	private String[] items;
	private int layoutRes;
	private LayoutInflater inflater;
	/**
	 * Changed only in getView when a drawn row matches currentValue, or through the setter; it
	 * stays 0 until then.
	 */
	private int selectedIndex;
	/**
	 * Compared against row positions written as decimal text, so a stored "2" marks the third
	 * item.
	 */
	private String currentValue;

	public SettingsAdapter(Context context, String[] items, String[] values,
			int adapterRes, String settingName) {
		super();

		this.items = items;
		this.layoutRes = adapterRes;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"settings", Context.MODE_PRIVATE);
		try{
			// getString throws ClassCastException when the key was stored as an int; the catch
			// then reads it with getInt, so both forms end up as text.
			this.currentValue = sharedPreferences.getString(settingName, "0");
		}catch(Exception ex){
			this.currentValue = String.valueOf(sharedPreferences.getInt(settingName, 0));
		}
		
		// 这些设置项的当前值从设置配置中读取
		if("settings_screen_effects".equals(settingName)){
			this.currentValue = String.valueOf(SettingsPreferences.getInstance().getScreenEffects());
		}else if("settings_drawer_slide_effect".equals(settingName)){
			this.currentValue = String.valueOf(SettingsPreferences.getInstance().getDrawerSlideEffect());
		}else if("settings_drawer_showhide".equals(settingName)){
			this.currentValue = String.valueOf(SettingsPreferences.getInstance2().getShowHideMode());
		}else if("settings_personal_folder_style".equals(settingName)){
			this.currentValue = String.valueOf(SettingsPreferences.getInstance().getFolderStyle());
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return items.length;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return items[position];
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView titleView;
		ImageView iconView;
		// The first time a row is built, its child views are looked up once and cached in a
		// ViewHolder tag; recycled rows reuse those references.
		if (convertView == null) {
			convertView = inflater.inflate(layoutRes, null);
			titleView = (TextView) convertView
					.findViewById(2131166855);
			iconView = (ImageView) convertView
					.findViewById(2131166854);
			ViewHolder holder = new ViewHolder();
			holder.titleView = titleView;
			holder.iconView = iconView;
			convertView.setTag(holder);
		} else {
			ViewHolder holder = (ViewHolder) convertView.getTag();
			titleView = holder.titleView;
			iconView = holder.iconView;
		}

		titleView.setText(items[position]);
		// Example: currentValue "1" marks only position 1. If no position matches, every row gets
		// the second icon and selectedIndex keeps its earlier value.
		if (currentValue.equals(String.valueOf(position))) {
			selectedIndex = position;
			iconView.setImageResource(2130838861);
		} else {
			iconView.setImageResource(2130838862);
		}
		return convertView;
	}
	
	/**
	 * 设置对话框高度并显示
	 * 
	 * @param dialog
	 * @param activity
	 * @param percent 屏幕高度的比例，为null时使用height
	 * @param height
	 */
	public void showDialog(AppDialog dialog, Activity activity, Double percent, Integer height){
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		// percent wins when given; with a null percent, height must be non-null and is read as dp.
		// Example: percent 0.6 on a 1280-pixel-high display gives 768.
		if(percent != null){
			layoutParams.height = (int) (activity.getWindowManager().getDefaultDisplay()
					.getHeight() *percent);
		}else{
			layoutParams.height = ScreenUtil.dpToPx(activity,height.intValue());
		}
		dialog.show();
		((LinearLayout) dialog.findViewById(2131165708)).setPadding(0, 0, 0, 0);
		// The height edit only reaches the window once the params are written back with
		// setAttributes, done here after show().
		dialog.getWindow().setAttributes(layoutParams);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void setCurrentValue(String currentValue) {
		this.currentValue = currentValue;
	}
	
	
}
