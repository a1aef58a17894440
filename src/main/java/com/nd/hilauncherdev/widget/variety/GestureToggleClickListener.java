package com.nd.hilauncherdev.widget.variety;

import android.view.View;

class GestureToggleClickListener implements View.OnClickListener {
    final TemplatesDialog dialog;

    GestureToggleClickListener(TemplatesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A visible overlay only has its strokes cleared. Otherwise the preview is hidden and the
        // overlay is shown again for redrawing.
        if (this.dialog.gestureOverlay.isShown()) {
            this.dialog.gestureOverlay.clear(false);
        } else {
            this.dialog.displayView.setGestureStroke(null);
            this.dialog.displayView.setVisibility(View.GONE);
            this.dialog.gestureOverlay.setVisibility(View.VISIBLE);
            this.dialog.setFooterVisibility(0, 1, 1, 0, 0);
        }
        // Both branches discard the last gesture, so apply refuses until a new stroke ends.
        this.dialog.gesture = null;
        this.dialog.showHint(R.string.folder_customize_templates_tip);
    }
}
