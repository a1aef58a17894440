/*
 * Shows the settings of one battery pattern as list rows, one PatternDetail per row, and lets an
 * editable pattern change them. In an editable pattern, types 1, 2 and 3 become seek bars whose
 * PatternSeekBarListener writes the value back on release, and every other type becomes an on/off
 * toggle that PatternItemClickListener flips through the holder's detail reference. A read-only
 * pattern shows each detail's description text instead. The list passed in is held directly, so
 * clearPatterns and removePattern change the caller's list.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.hilauncherdev.myphone.battery.data.PatternDetail;

import java.util.ArrayList;

class PatternDetailAdapter extends BaseAdapter {
	
	/**
	 * Read by PatternSeekBarListener to build description text.
	 */
	Context context;

	private LayoutInflater inflater;

	private ArrayList patterns;
	
	final BatteryPatternActivity activity;

	public PatternDetailAdapter(
			BatteryPatternActivity patternMetaInfoActivity, Context context,
			ArrayList details) {
		super();
		activity = patternMetaInfoActivity;
		this.context = context;
		inflater = LayoutInflater.from(context);
		patterns = details;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		DetailViewHolder holder;
		PatternDetail detail = (PatternDetail) patterns.get(position);
		Log.d("PatternDeatilActivity", "detailId: " + detail.type);
		// A ViewHolder keeps references to children views to avoid
		// unneccessary
		// calls to findViewById() on each row. When the convertView is null,
		// then the
		// holder will be newly created and initialized. Otherwise the holder
		// will be
		// retrieved.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pattern_detail_item, null);
			holder = new DetailViewHolder(activity);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.detail_item_icon);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.detail_item_subtitle);
			holder.seekBar = (SeekBar) convertView
					.findViewById(R.id.detail_item_progress);
			holder.valueText = (TextView) convertView
					.findViewById(R.id.detail_item_img);
			holder.toggle = (ImageView) convertView
					.findViewById(R.id.detail_item_toggle);
			convertView.setTag(holder);
		} else {
			holder = (DetailViewHolder) convertView.getTag();
		}
		// 是否可以编辑
		if (activity.pattern.editable) {
			// A new listener on each bind ties a recycled seek bar to this row's detail and holder
			// rather than the one it showed before.
			SeekBar.OnSeekBarChangeListener listener = new PatternSeekBarListener(this,
					detail, holder);
			if (detail.type == 1
					|| detail.type == 2
					|| detail.type == 3) {
				if (detail.type == 1) {// 调节亮度
					// Ranges are 0–10 for type 1, 0–6 for type 2 and 0–100 for type 3, and
					// detail.value is used directly as the progress.
					holder.seekBar.setMax(10);
				} else if (detail.type == 2) {
					holder.seekBar.setMax(6);
				} else if (detail.type == 3) {
					holder.seekBar.setMax(100);
				}
				holder.seekBar.setProgress(detail.value);

				// Set after setProgress, so any text that a listener still attached from the
				// recycled row writes during setProgress is replaced with this detail's
				// description.
				String valueText = detail.getDescription(context);
				holder.valueText.setText(valueText);

				holder.seekBar.setOnSeekBarChangeListener(listener);
				holder.valueText.setCompoundDrawables(null, null, null, null);
				holder.seekBar.setVisibility(View.VISIBLE);
				holder.toggle.setVisibility(View.GONE);
			} else {
				holder.valueText.setText("");
				holder.toggle.setVisibility(View.VISIBLE);
				holder.seekBar.setVisibility(View.GONE);
				// Only 1 and 0 pick an image; any other value leaves whatever image the recycled
				// toggle already showed.
				if (detail.value == 1) {
					holder.toggle.setImageResource(R.drawable.btn_check_on);
				} else if (detail.value == 0) {
					holder.toggle.setImageResource(R.drawable.btn_check_off);
				}
			}
		} else {
			String valueText = detail.getDescription(context);
			holder.valueText.setText(valueText);
			holder.toggle.setVisibility(View.GONE);
		}
		// level is used as a drawable resource id.
		holder.icon.setImageResource(detail.level);
		holder.subtitle.setText(detail.subtitle);
		// PatternItemClickListener reads this to find which detail a tapped row belongs to.
		holder.detail = detail;
		return convertView;
	}

	public void setPatterns(ArrayList details) {
		patterns = details;
		this.notifyDataSetChanged();
	}

	public void clearPatterns() {
		patterns.clear();
		this.notifyDataSetInvalidated();
	}

	public ArrayList getPatterns() {
		return patterns;
	}

	/**
	 * Removes entries whose type, written as a decimal string, equals the argument, so "2" matches
	 * type 2; observers are not notified.
	 */
	public void removePattern(String type) {
		for (int i = 0; patterns != null && i < patterns.size(); ++i) {
			PatternDetail temp = (PatternDetail) patterns.get(i);
			if (temp != null && type.equals(String.valueOf(temp.type))) {
				patterns.remove(i);
			}
		}
	}

	@Override
	public int getCount() {
		return patterns.size();
	}

	@Override
	public Object getItem(int position) {
		return patterns.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
