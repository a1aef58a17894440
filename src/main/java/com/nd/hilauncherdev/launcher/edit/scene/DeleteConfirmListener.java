/*
 * Confirm button of HoleAdapter's delete dialog, holding the row position captured when that
 * dialog opened.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.content.DialogInterface;

//删除确认listener
class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final HoleAdapter adapter;

	final int position;

	DeleteConfirmListener(HoleAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Redraws and resizes the grid only when deleteItem reports success.
		if (adapter.deleteItem(position)) {
			adapter.notifyDataSetChanged();
			adapter.editView.updateGridWidth();
		}
	}
}
