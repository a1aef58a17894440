package com.nd.hilauncherdev.framework.view.appchooser;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 应用列表旁的字母索引条: "#"加a到z, 每行一个字母
 */
public class AppSectionAdapter extends BaseAdapter {

	/**
	 * 索引字母, 第0个"#"收容非小写字母开头的名字
	 */
	public static final String[] SECTIONS = { "#", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
			"n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z" };

	private final Context context;

	public AppSectionAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return SECTIONS.length;
	}

	@Override
	public Object getItem(int position) {
		return SECTIONS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setText(SECTIONS[position].toUpperCase());
		return view;
	}
}
