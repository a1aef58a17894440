/*
 * Generate button handler for the custom scene dialog: moves the drawn gesture from the gesture
 * overlay into the display view as an editable outline.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.view.View;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ToastUtil;

class ApplyClickListener implements View.OnClickListener {

	final ScenePreviewDialog dialog;

	ApplyClickListener(ScenePreviewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Without a drawn gesture only a toast appears.
		if (dialog.gesture == null) {
			ToastUtil.showToast(dialog.context, R.string.sep_tip4);
		} else {
			// Afterwards re-draw, save and ok are visible, and the tip popup shows once per
			// dialog.
			dialog.setFooterState(0, 1, 0, 1, 1);
			dialog.displayView.setSizeParam(dialog.sizeWidth,
					dialog.sizeHeight, dialog.gestureOverlay.getWidth(),
					dialog.gestureOverlay.getHeight(), 0, ScreenUtil
							.dpToPx(dialog.context, 15));
			dialog.displayView.setMode(DisplayView.MODE_NORMAL);
			dialog.displayView.setGestureStroke(dialog.gesture);
			dialog.displayView.setVisibility(View.VISIBLE);
			dialog.gestureOverlay.setVisibility(View.GONE);
			dialog.gestureOverlay.clear(false);
			dialog.showHint(R.string.sep_hint2);
			dialog.showTipPopup();
		}
	}

}
