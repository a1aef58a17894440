/*
 * Returns the activity's current preview icon as its result and closes it. isDefault is set to
 * true, and useIconMask is true only when the icon did not come from a theme. It also passes along
 * the resource and dock flags that were recorded when the icon was loaded.
 */
package com.nd.hilauncherdev.theme.iconreplace;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 保存图标
 *
 */
class IconSaveClickListener implements View.OnClickListener{

	final IconReplaceActivity activity;
	
	IconSaveClickListener(IconReplaceActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		Intent intent = new Intent();

		intent.putExtra("icon", activity.icon);
		intent.putExtra("isDefault", true);

		// Icons taken from a theme go back without a mask request.
		if (activity.fromTheme)
			intent.putExtra("useIconMask", false);
		else
			intent.putExtra("useIconMask", true);

		intent.putExtra("isShortcutIconResourceExist", activity.hasResourceIcon);
		intent.putExtra("isDockSpecialIcon", activity.isDockSpecialIcon);

		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
