/*
 * Feeds a list of SettingItem search results to a ListView, one row per item. getView reuses rows
 * through a ViewHolder kept in the row's tag, so findViewById runs only when a row is first
 * inflated. Each row shows the name with its matched characters in red, the summary (hidden when
 * empty), the parent path and an icon fetched through SettingSearchManager. The list is read by
 * position as given, and getItemId returns the position itself.
 */
package com.nd.hilauncherdev.settings.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class SettingSearchAdapter extends BaseAdapter {

	private Context context;
	private List items = null;
	private LayoutInflater inflater = null;

	public SettingSearchAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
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
		TextView titleView, summaryView, parentView;
		ImageView iconView;
		// convertView is null only for a brand-new row; a recycled row already carries the holder
		// set in its tag below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.setting_search_item, null);
			titleView = (TextView) convertView
					.findViewById(R.id.setting_search_item_title);
			summaryView = (TextView) convertView
					.findViewById(R.id.setting_search_item_summary);
			parentView = (TextView) convertView
					.findViewById(R.id.setting_search_item_parent);
			iconView = (ImageView) convertView.findViewById(R.id.setting_search_item_image);

			ViewHolder holder = new ViewHolder(this);
			holder.titleView = titleView;
			holder.summaryView = summaryView;
			holder.parentView = parentView;
			holder.iconView = iconView;

			convertView.setTag(holder);
		} else {
			ViewHolder holder = (ViewHolder) convertView.getTag();
			titleView = holder.titleView;
			summaryView = holder.summaryView;
			parentView = holder.parentView;
			iconView = holder.iconView;
		}

		SettingItem o = (SettingItem) items.get(position);

		SpannableStringBuilder ssb = new SpannableStringBuilder(o.name);
		// Each index colors one character, from idx up to idx+1; e.g. indexes 0 and 2 on a
		// three-letter name turn its first and third letters red.
		for (Integer idx : o.highlightIndexes) {
			// An index at or past the name length is skipped, so no span is placed beyond the
			// text.
			if (idx.intValue() < ssb.length())
				ssb.setSpan(new ForegroundColorSpan(0xffff0000), idx,
						idx.intValue() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		titleView.setText(ssb);
		summaryView.setText(o.summary);
		// Both branches set visibility because the row may be recycled from an item whose summary
		// state differed.
		if(o.summary.equals(""))
			summaryView.setVisibility(View.GONE);
		else
			summaryView.setVisibility(View.VISIBLE);
		parentView.setText(o.parentsName);
		
		Drawable drawable = SettingSearchManager.getInstance().getIconDrawable(context, o.iconSrc);
		// The else clears any icon left on a recycled row when this item has no resolvable
		// drawable.
		if (drawable != null) {
			iconView.setImageDrawable(drawable);
		}else{
			iconView.setImageDrawable(null);
		}

		return convertView;
	}
}
