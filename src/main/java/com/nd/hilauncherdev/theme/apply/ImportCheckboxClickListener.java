/*
 * Handles a dialog button by reading the dialog's checkbox, and when it is ticked sets the
 * old-theme notice setting to false.
 */
package com.nd.hilauncherdev.theme.apply;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.nd.hilauncherdev.launcher.R;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

class ImportCheckboxClickListener implements DialogInterface.OnClickListener {

	final ImportHandler handler;

	private final View view;

	ImportCheckboxClickListener(ImportHandler handler, View view) {
		this.handler = handler;
		this.view = view;
	}

	public void onClick(DialogInterface content, int options) {
		// The view is the one ImportHandler inflated into the dialog, so the checkbox id must
		// exist in that layout.
		CheckBox cb = (CheckBox) view
				.findViewById(R.id.checkbox);
		if (cb.isChecked()) {
			ThemeManager.getInstance(handler.importer.context)
					.setOldThemeNotice(false);
		}
	}
}
