/*
 * Starts the memory-clean animation for PowerWidgetView4x2, in the same way as the smaller widget.
 * The tap is guarded by widget4x2.initialized, and an AnimationStateListener4x2 with a fresh
 * Message is attached. The button uses powerSaveTranslucentDrawable. Unlike the other listener,
 * this one never shows or loads an ad.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

class AnimClickListener4x2 implements View.OnClickListener {
    final PowerWidgetView4x2 widget4x2;

    AnimClickListener4x2(PowerWidgetView4x2 view) {
        widget4x2 = view;
    }

    @Override
    public void onClick(View v) {
        //防止重复点击
        if (widget4x2.initialized) return;

        // Each accepted tap builds its own animation and Message, so results from separate runs
        // never share a message.
        final Animation animation = AnimationUtils.loadAnimation(widget4x2.context,
                R.anim.scale_out_anim);

        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);
        // BatteryStatsUpdater4x2 fills this in the background, and it is sent to the handler once
        // the animation has ended and it is filled.
        final Message msg = new Message();
        animation.setAnimationListener(new AnimationStateListener4x2(this, msg));
        // The button is visible only during the animation; AnimationStateListener4x2 hides it and
        // drops the drawable when the animation ends.
        widget4x2.secondaryButton
                .setVisibility(ImageView.VISIBLE);
        widget4x2.secondaryButton
                .setImageDrawable(widget4x2.powerSaveTranslucentDrawable);
        widget4x2.secondaryButton
                .startAnimation(animation);

        // This uses the same event id and label as the smaller widget, so both widget sizes count
        // together.
        HiAnalytics.submitEvent(widget4x2.context,
                61700504, "1");
    }
}
