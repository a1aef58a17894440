/*
 * Refreshes the 2x1 widget's percentage display. It colors the top ring and label by the
 * percentage, swaps in the ring and more-button drawables, hides the bottom ring, and writes the
 * percentage to the label and the progress view.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ColorUtil;

class UpdateStateRunnable implements Runnable {
    final CleanerWidget2x1 widget;
    final Drawable greenDrawable;
    final Drawable orangeDrawable;
    final Drawable redDrawable;
    final Drawable iconDrawable;
    final Drawable moreDrawable;

    UpdateStateRunnable(CleanerWidget2x1 widget, Drawable greenDrawable, Drawable orangeDrawable, Drawable redDrawable, Drawable iconDrawable, Drawable moreDrawable) {
        this.widget = widget;
        this.greenDrawable = greenDrawable;
        this.orangeDrawable = orangeDrawable;
        this.redDrawable = redDrawable;
        this.iconDrawable = iconDrawable;
        this.moreDrawable = moreDrawable;
    }

    @Override
    public void run() {
        int percent = widget.getPercent();
        // Bands: below 50 uses the green drawable, 50 to 74 the orange one, and 75 or more the red
        // one; 60, for example, picks orange.
        if (percent < 50) {
            widget.topRingImage.setImageDrawable(greenDrawable);
            widget.statusText.setTextColor(ColorUtil.parseColorStrict("#07a200"));
        } else if (percent >= 50 && percent < 75) {
            widget.topRingImage.setImageDrawable(orangeDrawable);
            widget.statusText.setTextColor(ColorUtil.parseColorStrict("#fe6601"));
        } else {
            widget.topRingImage.setImageDrawable(redDrawable);
            widget.statusText.setTextColor(ColorUtil.parseColorStrict("#e60000"));
        }

        widget.bottomRingImage.setImageDrawable(iconDrawable);
        widget.progressView.setImageDrawable(moreDrawable);
        // StartAnimationRunnable and WidgetAnimationListener show this ring again while the
        // rotation plays.
        widget.bottomRingImage.setVisibility(View.INVISIBLE);
        String text = String.valueOf(widget.getPercent()) + String.valueOf("%");
        widget.statusText.setText(text);
        widget.progressView.setPercent(widget.getPercent());
    }
}
