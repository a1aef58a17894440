/*
 * Adapts a list of title strings into rows for a tab title list, inflating one row layout per item
 * and putting the title into its text view. Recycled rows are reused, so only the text is set on
 * each call.
 */
package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalneno.android.launcher91.commonlibrary.R;

import java.util.List;

class MyPhoneTabTitleAdapter extends ArrayAdapter<String> {

	final MyPhoneViewPagerTab owner;
	
	private LayoutInflater inflater;
	
	public MyPhoneTabTitleAdapter(final MyPhoneViewPagerTab owner, Context context, List<String> objects) {
		// Resource id 0 is passed because getView inflates its own row layout and never uses
		// ArrayAdapter's default.
		super(context, 0, objects);
		this.owner = owner;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String title = getItem(position);

		View itemView = convertView;
		// A recycled row already has the right layout, so only new rows are inflated; the text is
		// reset for both.
		if (itemView == null) {
			itemView = inflater.inflate(
					R.layout.framework_viewpager_tab_title_item, parent, false);
		}

		TextView textView = (TextView) itemView
				.findViewById(R.id.frame_viewpager_tab_title_item_text);
		textView.setText(title);

		return itemView;
	}
}
