/*
 * Dialog click handler that clears the records through the record view's clickListener and then
 * hides the record view with GONE.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.content.DialogInterface;
import android.view.View;

class ScanRecordClearListener implements DialogInterface.OnClickListener {
	final PopularScanRecordView scanRecordView;

	ScanRecordClearListener(PopularScanRecordView scanRecordView) {
		this.scanRecordView = scanRecordView;
	}

	public void onClick(DialogInterface dialog, int which) {
		scanRecordView.clickListener.onClear();
		scanRecordView.setVisibility(View.GONE);
	}
}
