/*
 * Starts the memory-clean animation when the PowerWidgetView button is tapped. An
 * AnimationStateListener and a fresh Message are attached to the scale-out animation, then the
 * animation runs on secondaryButton. Taps are ignored while widget.initialized is set; the
 * listener sets that flag at animation start and clears it at the end.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

class AnimClickListener implements View.OnClickListener {
    final PowerWidgetView widget;

    AnimClickListener(PowerWidgetView view) {
        widget = view;
    }

    @Override
    public void onClick(View v) {
        //防止重复点击
        if (widget.initialized) return;

        // A new animation and Message are made on each accepted tap, so each run carries its own
        // result.
        final Animation animation = AnimationUtils.loadAnimation(widget.context,
                R.anim.scale_out_anim);

        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);
        // BatteryStatsUpdater fills this Message in the background, and it is sent to the handler
        // once the animation has ended and it is filled.
        final Message msg = new Message();
        animation.setAnimationListener(new AnimationStateListener(this, msg));
        // The button is shown only for the animation; AnimationStateListener.onAnimationEnd clears
        // its image and hides it again.
        widget.secondaryButton
                .setVisibility(ImageView.VISIBLE);
        widget.secondaryButton
                .setImageDrawable(widget.buttonStateDrawable);
        widget.secondaryButton
                .startAnimation(animation);

        // Label "1" marks the clean tap under event 61700504, and BatteryClickListener uses "2"
        // under the same event.
        HiAnalytics.submitEvent(widget.context,
                61700504, "1");
    }
}
