/*
 * Broadcast receiver owned by a preview view: it reads the added package name from the intent's
 * data URI and calls refresh on the owner only when it equals the owner's pandaInfo.iconPackage,
 * ignoring case.
 */
package com.nd.hilauncherdev.widget.pandawidget;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;

class PackageAddedReceiver extends HiBroadcastReceiver {

	final PandaWidgetPreviewImageView owner;

	PackageAddedReceiver(PandaWidgetPreviewImageView imageView) {
		this.owner = imageView;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String packageName = intent.getData().getSchemeSpecificPart();
		Log.e("PandaWidgetPreviewImage", "packageName=" + packageName + ", info.pandaWidgetPackage=" + owner.pandaInfo.iconPackage);
		// Empty names and other packages return early, so installs of unrelated apps never trigger
		// a refresh.
		if (StringUtils.isEmpty((CharSequence) packageName)
				|| !packageName.equalsIgnoreCase(owner.pandaInfo.iconPackage)) {
			return;
		}
		owner.refresh();
	}
}
