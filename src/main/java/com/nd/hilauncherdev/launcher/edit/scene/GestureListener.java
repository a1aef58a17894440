/*
 * Feeds strokes from a GestureOverlayView into a ScenePreviewDialog. Starting a stroke hides the
 * preview image and hint and clears any stored gesture. Finishing one stores the drawn gesture,
 * updates the footer and shows a confirmation hint.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.gesture.GestureOverlayView;
import android.view.MotionEvent;
import android.view.View;

import com.nd.android.pandahome2.R;

//手势listener
class GestureListener implements GestureOverlayView.OnGestureListener {

	final ScenePreviewDialog overlay;

	GestureListener(ScenePreviewDialog overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {
		// 若有大图隐藏
		if (null != this.overlay.previewImage
				&& this.overlay.previewImage.isShown()) {
			this.overlay.previewImage.setVisibility(View.GONE);
		}
		this.overlay.hintView.setVisibility(View.GONE);
		this.overlay.hintView.startAnimation(this.overlay.fadeOutAnimation);
		// Because of this reset, a gesture is only held again once a stroke ends in
		// onGestureEnded.
		this.overlay.gesture = null;
	}

	@Override
	public void onGesture(GestureOverlayView overlay, MotionEvent event) {
	}

	@Override
	public void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {
		// The parameter named overlay is the overlay view, while this.overlay is the dialog.
		this.overlay.gesture = overlay.getGesture();
		this.overlay.setFooterState(0, 1, 1, 0, 0);
		// 显示再次提示
		this.overlay.hintView.setVisibility(View.VISIBLE);
		this.overlay.showHint(R.string.scene_gesture_mode_hint_confirm);
	}

	@Override
	public void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) {
	}

}
