/*
 * Runs the import from the progress dialog. Pending module packages and theme files are each
 * processed only when their list is non-null and non-empty. The old-theme notice is cleared only
 * if both steps succeed.
 */
package com.nd.hilauncherdev.theme.apply;

import android.view.View;

import com.nd.hilauncherdev.theme.series2.ThemeManager;

class ImportRunClickListener implements View.OnClickListener {

	final ImportConfirmClickListener confirmListener;

	ImportRunClickListener(ImportConfirmClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	public void onClick(View arg0) {
		// Both flags start true, so a step skipped for a null or empty list never blocks clearing
		// the notice.
		boolean pendingPackageResult = true;
		boolean themeImportResult = true;

		if (confirmListener.handler.importer.pendingPackages != null
				&& confirmListener.handler.importer.pendingPackages
						.size() != 0) {

			// On success the importer sets pendingPackages to null, so a later run skips this
			// step.
			pendingPackageResult = confirmListener.handler.importer.applyPendingPackages();
		}
		if (confirmListener.handler.importer.themeFiles != null
				&& confirmListener.handler.importer.themeFiles
						.size() != 0) {
			themeImportResult = confirmListener.handler.importer.importThemeFiles();

		}
		if (pendingPackageResult && themeImportResult) {
			ThemeManager.getInstance(confirmListener.handler.importer.context)
					.setOldThemeNotice(false);
		}
	}
}
