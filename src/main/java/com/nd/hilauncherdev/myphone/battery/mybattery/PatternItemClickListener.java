/*
 * Item click handler for the pattern detail list that flips a toggle row's value between 1 and 0
 * and swaps the check image to match.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.myphone.battery.data.PatternDetail;

class PatternItemClickListener implements AdapterView.OnItemClickListener {

	final BatteryPatternActivity activity;

	PatternItemClickListener(
			BatteryPatternActivity patternMetaInfoActivity) {
		activity = patternMetaInfoActivity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Relies on PatternDetailAdapter having stored a DetailViewHolder as the tag, with its
		// detail set on binding; values other than 0 and 1 are left as they are.
		DetailViewHolder holder = (DetailViewHolder) view.getTag();
		PatternDetail detail = (PatternDetail) holder.detail;
		if (detail.value == 1) {
			detail.value = 0;
			holder.toggle.setImageResource(R.drawable.btn_check_off);
		} else if (detail.value == 0) {
			detail.value = 1;
			holder.toggle.setImageResource(R.drawable.btn_check_on);
		}
	}

}
