/*
 * Binds a list of TimeItem rows, each a label and a value text, into inflated available_time_item
 * views for a list widget. setItems swaps the backing list, getCount reports zero while none is
 * set, and getView reuses each row's AvailableTimeHolder through the view tag. A highlighted value
 * is restyled one character at a time: every character is sized 15dip and each non-digit is also
 * colored red, so the numbers stand apart from their unit letters.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class AvailableTimeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	
	private Context context;

	/**
	 * Raw list of TimeItem objects, read only through casts in getView.
	 */
	private List items;
	
	private String logTag = "BsAvailiableTimeAdapter";

	public AvailableTimeAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AvailableTimeHolder holder;
		if (convertView == null) {
			holder = new AvailableTimeHolder(this);
			convertView = inflater.inflate(R.layout.available_time_item, null);
			holder.label = (TextView) convertView
					.findViewById(R.id.availiable_time_label);
			holder.value = (TextView) convertView
					.findViewById(R.id.availiable_time_value);
			// Storing the holder on the view lets a recycled convertView skip the findViewById
			// lookups on later binds.
			convertView.setTag(holder);
		} else {
			holder = (AvailableTimeHolder) convertView.getTag();
		}
		TimeItem item = (TimeItem) items.get(position);
		if (items != null && items.size() >= (position + 1)) {
			if (item.highlight) {
				int i = 0;
				Spannable span = null;
				try {
					span = new SpannableString(item.text);
					while (item != null && item.text != null
							&& i < item.text.length()) {
						char c = item.text.charAt(i);
						// The true flag makes 15 a dip size that scales with screen density; for
						// "5h30m" all five characters get this span, while only 'h' and 'm' also
						// get the red span below.
						span.setSpan(new AbsoluteSizeSpan(15, true), i, i + 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						if (('0' <= c && '9' >= c)) {
							// do nothing
						} else {
							span.setSpan(new ForegroundColorSpan(context
									.getResources().getColor(
											R.color.myphone_main_red)), i,
									i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						++i;
					}
				} catch (Exception e) {
					// A failure while styling is only logged, and the value is then set from span
					// as built so far, which stays null if the SpannableString was never created.
					Log.e(logTag, e.toString());
					e.printStackTrace();
				}
				holder.value.setText(span);
			} else {
				holder.value.setText(item.text);
			}
			holder.label.setText(item.label);
		}
		return convertView;
	}

	public List getItems() {
		return items;
	}

	/**
	 * Observers are not notified here, so callers call notifyDataSetChanged afterwards for a shown
	 * list to refresh.
	 */
	public void setItems(List items) {
		this.items = items;
	}

}
