/*
 * Routes a click on a preview cell's delete control to PreviewWorkspace.requestRemoveScreen for
 * that cell's position, but only while LauncherConstants.allowEdit reports that editing is
 * allowed.
 */
package com.nd.hilauncherdev.launcher.screens.preview;

import android.view.View;
import android.view.View.OnClickListener;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonViewHolder;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

class PreviewDeleteClickListener implements OnClickListener {
	final PreviewWorkspace workspace;
	
	PreviewDeleteClickListener(PreviewWorkspace workspace){
		this.workspace = workspace;
	}

	@Override
	public void onClick(View paramView) {
		if (LauncherConstants.allowEdit(workspace.getContext())) {
			// The clicked control must sit exactly two levels below the view tagged with the
			// holder; any other nesting breaks this cast or the holder lookup.
			View v = (View) (paramView.getParent().getParent());
			CommonViewHolder holder = (CommonViewHolder) v.getTag(R.id.common_view_holder);
			workspace.requestRemoveScreen(holder.position);
		}
	}

}
