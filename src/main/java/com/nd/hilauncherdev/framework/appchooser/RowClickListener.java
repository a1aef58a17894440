/*
 * Handles a tap anywhere on a row by toggling that row's checkbox in code. It then applies the
 * same count, listener and rebuild steps as CheckClickListener. It needs the row's holder because,
 * unlike a checkbox tap, nothing has toggled yet when onClick runs. The adapter's checkedCount and
 * maxCount are read and written directly.
 */
package com.nd.hilauncherdev.framework.appchooser;

import android.view.View;

import com.nd.hilauncherdev.kitset.util.ToastUtil;

class RowClickListener implements View.OnClickListener {
	final AppChooseAdapter adapter;
	final AppChooseItem item;
	final ChooseItemHolder holder;
	RowClickListener(AppChooseAdapter adapter, AppChooseItem item,
			ChooseItemHolder holder) {
		this.adapter = adapter;
		this.item = item;

		this.holder = holder;
	}

	public void onClick(View v) {

		// When the limit is full, a tap on an unchecked row does nothing, so the count can never
		// go past maxCount this way.
		if (adapter.checkedCount == adapter.maxCount
				&& item.checked == false) {
			return;
		}
		// Reaching here at the limit means a checked row is being unchecked, so the rows are
		// rebuilt to restore the hidden checkboxes.
		if (adapter.checkedCount == adapter.maxCount) {
			adapter.notifyDataSetChanged();
			ToastUtil.showToast(adapter.context,"notifyDataSetChanged!!!");
		}
		// The row toggles the checkbox itself. Every later step reads the new state back from the
		// widget.
		holder.checkBox.setChecked(!holder.checkBox.isChecked());

		if (holder.checkBox.isChecked()) {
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

		item.checked =  holder.checkBox.isChecked();
		if (adapter.checkedCount == adapter.maxCount) {
			adapter.notifyDataSetChanged();
			ToastUtil.showToast(adapter.context,"notifyDataSetChanged");
		}
	}
}
