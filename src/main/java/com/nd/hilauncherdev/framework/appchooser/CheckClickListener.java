/*
 * Handles a tap on a row's own checkbox. By the time it runs, the widget has already toggled
 * itself, so its state is the new value. It updates the adapter's shared count, reports it to the
 * count listener and stores the state on the item. It also rebuilds the rows when the limit is
 * reached or left.
 */
package com.nd.hilauncherdev.framework.appchooser;

import android.view.View;
import android.widget.CheckBox;

import com.nd.hilauncherdev.kitset.util.ToastUtil;

class CheckClickListener implements View.OnClickListener {
	final AppChooseAdapter adapter;
	final AppChooseItem item;

	CheckClickListener(AppChooseAdapter adapter, AppChooseItem item) {
		this.adapter = adapter;
		this.item = item;

	}

	public void onClick(View v) {

		// item.checked still holds the old value here, so this case is unchecking while the limit
		// is full. The rebuild lets unchecked rows show their checkboxes again once the count has
		// dropped.
		if (adapter.checkedCount == adapter.maxCount
				&& item.checked == true) {
			adapter.notifyDataSetChanged();
			ToastUtil.showToast(adapter.context,"notifyDataSetChanged!!!");
			

		}
		CheckBox cb = (CheckBox) v;
		if (cb.isChecked()) {
			adapter.checkedCount += 1;
		} else {
			adapter.checkedCount -= 1;
		}
		if (adapter.checkedCount < 0) {
			adapter.checkedCount = 0;
		}
		if (adapter.countListener != null) {
			adapter.countListener.onCountChanged(adapter.checkedCount);
		}

		// Copied after the count update, so the item mirrors what the checkbox now shows.
		item.checked = cb.isChecked();
		// Hitting the limit rebuilds all rows, which hides the checkboxes of unchecked items.
		if (adapter.checkedCount == adapter.maxCount) {
			adapter.notifyDataSetChanged();
			ToastUtil.showToast(adapter.context,"notifyDataSetChanged");
			
		}
	}
}
