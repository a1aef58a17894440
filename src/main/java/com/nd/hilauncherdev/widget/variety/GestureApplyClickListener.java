/*
 * Handles the apply button of the templates dialog. With a drawn gesture, it sizes the display
 * view from the overlay and shows that gesture on it. It then hides and clears the overlay,
 * switches footer buttons and shows the save hint and tip. Without a gesture it only shows a
 * toast.
 */
package com.nd.hilauncherdev.widget.variety;

import android.view.View;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ToastUtil;

class GestureApplyClickListener implements View.OnClickListener {
    final TemplatesDialog dialog;

    GestureApplyClickListener(TemplatesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // GestureListener sets gesture when a stroke ends and clears it when one starts, so null
        // means no finished stroke exists.
        if (this.dialog.gesture == null) {
            ToastUtil.showToast(LauncherImageUtil.getApplicationContext(), R.string.folder_customize_templates_tip);
            return;
        }
        this.dialog.setFooterVisibility(0, 1, 0, 1, 1);
        this.dialog.resetScreenSize(this.dialog.gestureOverlay.getWidth(), this.dialog.gestureOverlay.getHeight());
        // resetScreenSize must run first because it sets screenWidth and screenHeight, which are
        // read here; the last argument is 15 dp in pixels.
        this.dialog.displayView.setSizeParam(this.dialog.screenWidth, this.dialog.screenHeight, this.dialog.gestureOverlay.getWidth(), this.dialog.gestureOverlay.getHeight(), 0, ScreenUtil.dpToPx(LauncherImageUtil.getApplicationContext(), 15.0f));
        this.dialog.displayView.setMode(0);
        this.dialog.displayView.setGestureStroke(this.dialog.gesture);
        this.dialog.displayView.setVisibility(View.VISIBLE);
        this.dialog.gestureOverlay.setVisibility(View.GONE);
        this.dialog.gestureOverlay.clear(false);
        this.dialog.showHint(R.string.folder_customize_templates_hint_save);
        this.dialog.showTip();
    }
}
