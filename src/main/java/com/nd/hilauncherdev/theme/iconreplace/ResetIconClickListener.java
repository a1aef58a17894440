package com.nd.hilauncherdev.theme.iconreplace;

import android.view.View;

/**
 * 恢复默认图标: returns the item's own icon as the default, as the save button does.
 */
class ResetIconClickListener implements View.OnClickListener {

	final IconReplaceActivity activity;

	ResetIconClickListener(IconReplaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new IconSaveClickListener(activity).onClick(v);
	}

}
