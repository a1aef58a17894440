/*
 * Dialog button listener that installs a given APK file, using the owning preview view only as the
 * source of the Context passed to ApkUtils.installApk.
 */
package com.nd.hilauncherdev.widget.pandawidget;

import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.util.ApkUtils;

import java.io.File;

class ApkInstallListener implements DialogInterface.OnClickListener {

	final File apkFile;
	final PandaWidgetPreviewImageView owner;

	ApkInstallListener(PandaWidgetPreviewImageView imageView, File file) {
		owner = imageView;
		apkFile = file;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		ApkUtils.installApk(owner.getContext(), apkFile);
	}
}
