package com.nd.hilauncherdev.theme.iconreplace;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * 主题图标表适配器: one ImageView for each Drawable of the list it wraps.
 */
class ThemeIconsAdapter extends BaseAdapter {

	private Context context;
	private List icons;

	ThemeIconsAdapter(Context context, List icons) {
		this.context = context;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return icons.size();
	}

	@Override
	public Object getItem(int position) {
		return icons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		view.setImageDrawable((Drawable) icons.get(position));
		return view;
	}

	/**
	 * Drops the icons when the screen closes.
	 */
	public void release() {
		icons.clear();
		notifyDataSetChanged();
	}

}
