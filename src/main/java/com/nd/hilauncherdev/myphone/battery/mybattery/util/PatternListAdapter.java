/*
 * List adapter for PatternPickDialog that draws each PatternItem with a title and a selection
 * icon. It also keeps the dialog's selection state current. In multi-select mode the dialog's
 * selectedPatterns list is the source of truth, seeded once from the items' selected flags. In
 * single-select mode each item's selected flag decides the icon. Drawing a selected row records it
 * as the dialog's selectedPattern, so the preselected item is known once its row has been shown.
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

class PatternListAdapter extends BaseAdapter {

	final PatternPickDialog dialog;
	private LayoutInflater inflater;
	List patterns;
	/**
	 * -1 until a selected row is drawn or clicked.
	 */
	int selectedPosition = -1;

	public PatternListAdapter(PatternPickDialog patternpickdialog, Context context, List patterns) {
		super();
		this.dialog = patternpickdialog;
		inflater = LayoutInflater.from(context);
		this.patterns = patterns;
		if (patternpickdialog.multiSelect) {
			// Clearing first makes the list mirror the items' flags each time the adapter is
			// built; the adapter is built in onCreate.
			patternpickdialog.selectedPatterns.clear();
			for (Object patternObj : patterns) {
				PatternItem item = (PatternItem) patternObj;
				if (item.selected)
					patternpickdialog.selectedPatterns.add(item);
			}
		}
	}

	public int getCount() {
		// A null list shows an empty dialog instead of failing.
		return patterns == null ? 0 : patterns.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View contentView, ViewGroup parent) {
		PatternViewHolder holder;
		if (contentView == null) {
			// The holder is stored as the view's tag, so a recycled row skips the findViewById
			// lookups.
			holder = new PatternViewHolder(this);
			contentView = inflater.inflate(2130903115, null);
			holder.title = (TextView) contentView.findViewById(2131165624);
			holder.icon = (ImageView) contentView.findViewById(2131165625);
			contentView.setTag(holder);
		} else {
			holder = (PatternViewHolder) contentView.getTag();
		}

		final PatternItem pattern = (PatternItem) patterns.get(position);
		holder.title.setText(pattern.name);

		int iconRes = 0;

		// Multi-select rows show a checkbox-style pair of icons based on list membership;
		// single-select rows show a radio-style pair based on the item's flag.
		if (dialog.multiSelect) {
			iconRes = dialog.selectedPatterns.contains(pattern)
					? 2130837903
					: 2130837905;
		} else {
			if (pattern.selected) {
				iconRes = 2130838861;
				// Drawing the selected row also records it, so OK works without a click when the
				// list opens with a preselected item.
				selectedPosition = position;
				dialog.selectedPattern = pattern;
			} else {
				iconRes = 2130838862;
			}
		}
		holder.icon.setImageResource(iconRes);

		// A new listener is attached on each bind, because a recycled row now stands for a
		// different position and item.
		contentView.setOnClickListener(new PatternItemClickListener(this, pattern, holder, position));

		return contentView;
	}
}
