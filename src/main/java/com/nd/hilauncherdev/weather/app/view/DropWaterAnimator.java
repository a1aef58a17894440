/*
 * Visibility callbacks for the ViewDropWater children, using the nineoldandroids helpers. onShow
 * puts every child in a start pose: shifted up and fully transparent. onHide first applies that
 * pose, then animates each child back into place with a delay that grows with its index. Both do
 * nothing unless the tracker reports isTracking.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.app.refresh.pull.ViewVisibilityTracker;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

/**
 * ViewDropWater 子项的动画
 */
public class DropWaterAnimator extends ViewVisibilityTracker {
    final ViewDropWater water;

    public DropWaterAnimator(ViewDropWater water, View target) {
        super(target);
        this.water = water;
    }

    @Override
    public void onShow() {
        if (isTracking()) {
            Resources res = water.getContext().getResources();
            // Negated so the children start above their resting place. Every child must be a
            // LinearLayout, or the casts below fail.
            float dy = -res.getDimension(R.dimen.weather_view_drop_water_translate_y);
            for (int i = 0; i < water.getChildCount(); i++) {
                LinearLayout v = (LinearLayout) water.getChildAt(i);
                ViewHelper.setTranslationY(v, dy);
                ViewHelper.setAlpha(v, 0f);
            }
        }
    }

    @Override
    public void onHide() {
        if (isTracking()) {
            // The start pose is applied again first so each animation runs from the same place,
            // even if onShow never ran.
            onShow();
            for (int i = 0; i < water.getChildCount(); i++) {
                LinearLayout view = (LinearLayout) water.getChildAt(i);
                // Each child fades to full opacity and slides to offset 0 over 400 ms. The start
                // is delayed 100 ms per index: child 0 at once, child 2 after 200 ms.
                ViewPropertyAnimator.animate(view)
                        .alpha(1f).translationY(0f)
                        .setDuration(400L)
                        .setStartDelay(i * 100)
                        .start();
            }
        }
    }
}
