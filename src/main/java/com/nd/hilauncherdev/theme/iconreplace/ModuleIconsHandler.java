package com.nd.hilauncherdev.theme.iconreplace;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Puts the icons that ModuleIconsLoadTask read into the grid and closes the wait dialog.
 */
class ModuleIconsHandler extends Handler {

	final ModuleIconsPreviewActivity activity;

	ModuleIconsHandler(ModuleIconsPreviewActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		activity.icons.addAll((List) msg.obj);
		activity.adapter.notifyDataSetChanged();
		activity.progressDialog.dismiss();
	}

}
