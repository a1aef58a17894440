/*
 * Caches a file row's thumbnail, badge and title views so a recycled row skips findViewById.
 */
package com.nd.hilauncherdev.myphone.myfile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	public ImageView thumbnail, badge;
	public TextView title;

	final MyFileAdapter adapter;

	ViewHolder(MyFileAdapter myfileadapter) {
		adapter = myfileadapter;
	}
}
