/*
 * Builds the rows of a checkable app list and keeps a running count of checked items, which
 * CheckClickListener and RowClickListener update directly. Each row shows the item's title, its
 * icon and a checkbox. Once checkedCount reaches maxCount, a rebuilt row for an unchecked item
 * hides its checkbox and gets no click listeners, so nothing more can be picked. The listeners
 * call notifyDataSetChanged at that limit so every row is rebuilt against the new count.
 */
package com.nd.hilauncherdev.framework.appchooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.ChooseCountListener;

import java.util.List;

public class AppChooseAdapter extends ArrayAdapter {
	Context context;
	private LayoutInflater inflater;
	int maxCount;
	/**
	 * Shared with both click listeners, which add or subtract one per toggle and clamp the result
	 * at zero.
	 */
	int checkedCount = 0;
	ChooseCountListener countListener;

	public AppChooseAdapter(int maxCount, Context context, List list) {
		super(context, -1, list);
		this.maxCount = maxCount;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public View getView(final int pos, View convertView, ViewGroup parent) {
		final ChooseItemHolder holder = new ChooseItemHolder(this);
		// A new row is inflated on every call and convertView is ignored, so each row's holder and
		// listeners always match the item at pos.
		final View row = inflater.inflate(R.layout.app_selector_item, null);
		holder.nameView = (TextView) row.findViewById(R.id.name);
		holder.checkBox = (CheckBox) row.findViewById(R.id.chk);
		holder.iconView = (ImageView) row.findViewById(R.id.icon);
		row.setTag(holder);
		final AppChooseItem item = (AppChooseItem) getItem(pos);
		// At the limit an unchecked row stays inert: its checkbox is invisible and neither
		// listener is attached. Checked rows keep their controls so they can still be unchecked.
		if (checkedCount == maxCount && item.checked == false) {
			holder.checkBox.setVisibility(View.INVISIBLE);
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked(item.checked);
			holder.checkBox.setOnClickListener(new CheckClickListener(this,
					item));

			row.setOnClickListener(new RowClickListener(this, item, holder));
		}
		holder.nameView.setText(item.appInfo.title);
		holder.iconView.setImageBitmap(item.appInfo.iconBitmap);

		return row;
	}

	public void setCountListener(ChooseCountListener countListener) {
		this.countListener = countListener;
	}
}
