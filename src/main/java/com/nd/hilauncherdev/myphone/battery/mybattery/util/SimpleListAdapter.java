/*
 * List adapter for SimpleListDialog that shows each PatternItem's name as a plain tappable row. It
 * reuses the pattern picker's row layout but hides the icon. A tap goes straight to the callback,
 * so the adapter keeps no selection state and the items' selected flags are ignored.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class SimpleListAdapter extends BaseAdapter {

	final SimpleListDialog dialog;
	private LayoutInflater inflater;
	List items;

	public SimpleListAdapter(SimpleListDialog simplelistdialog, Context context, List items) {
		super();
		this.dialog = simplelistdialog;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public int getCount() {
		// A null list shows an empty dialog instead of failing.
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View contentView, ViewGroup parent) {
		SimpleViewHolder holder;
		if (contentView == null) {
			holder = new SimpleViewHolder(this);
			contentView = inflater.inflate(2130903115, null);
			holder.title = (TextView) contentView.findViewById(2131165624);
			holder.icon = (ImageView) contentView.findViewById(2131165625);
			contentView.setTag(holder);
		} else {
			holder = (SimpleViewHolder) contentView.getTag();
		}

		// The icon is hidden on every bind because the row layout is shared with the pattern
		// picker, which shows selection icons.
		holder.icon.setVisibility(View.GONE);

		final PatternItem simpleItem = (PatternItem) items.get(position);
		holder.title.setText(simpleItem.name);

		// A new listener per bind ties a recycled row to its current item.
		contentView.setOnClickListener(new SimpleItemClickListener(this, simpleItem));

		return contentView;
	}
}
