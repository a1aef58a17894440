package com.nd.hilauncherdev.widget.powerwidget;

import android.os.Message;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

class AnimationStateListener4x2 implements Animation.AnimationListener {
    final AnimClickListener4x2 clickListener;
    final Message message;
    /**
     * Set when the animation ends. Whichever of the end and the cleanup thread comes last sends
     * the message, so it goes once, filled.
     */
    boolean ended;

    AnimationStateListener4x2(AnimClickListener4x2 clickListener, Message message) {
        this.clickListener = clickListener;
        this.message = message;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clears the click guard, and sends the message if the cleanup thread has filled it by
        // now; else that thread sends it when done.
        clickListener.widget4x2.initialized = false;
        synchronized (message) {
            ended = true;
            if (message.what == 7) {
                clickListener.widget4x2.handler.sendMessage(message);
            }
        }
        clickListener.widget4x2.secondaryButton.setImageDrawable(null);
        clickListener.widget4x2.secondaryButton.setVisibility(ImageView.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The guard is set on the first frame, and cleanup starts on a background thread. No ad is
        // shown for this widget.
        clickListener.widget4x2.initialized = true;
        ThreadUtil2.executeInBackground(new BatteryStatsUpdater4x2(this));
    }
}
