/*
 * Tracks strokes on the dialog's gesture overlay. Starting a stroke hides the thumbnail, fades out
 * the hint and forgets the last gesture. Ending one stores the overlay's gesture on the dialog and
 * shows the apply hint. The in-progress and cancel callbacks do nothing.
 */
package com.nd.hilauncherdev.widget.variety;

import android.gesture.GestureOverlayView;
import android.view.MotionEvent;
import android.view.View;

class GestureListener implements GestureOverlayView.OnGestureListener {
    final TemplatesDialog dialog;

    GestureListener(TemplatesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {
        if (this.dialog.thumbnailView != null && this.dialog.thumbnailView.isShown()) {
            this.dialog.thumbnailView.setVisibility(View.GONE);
        }
        this.dialog.hintView.setVisibility(View.GONE);
        this.dialog.hintView.startAnimation(this.dialog.fadeOut);
        // Cleared here so the apply button sees no gesture until this stroke ends.
        this.dialog.gesture = null;
    }

    @Override
    public void onGesture(GestureOverlayView overlay, MotionEvent event) {
    }

    @Override
    public void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {
        // This stored gesture is what GestureApplyClickListener checks and draws.
        this.dialog.gesture = overlay.getGesture();
        this.dialog.setFooterVisibility(0, 1, 1, 0, 0);
        this.dialog.hintView.setVisibility(View.VISIBLE);
        this.dialog.showHint(R.string.folder_customize_templates_hint_apply);
    }

    @Override
    public void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) {
    }
}
