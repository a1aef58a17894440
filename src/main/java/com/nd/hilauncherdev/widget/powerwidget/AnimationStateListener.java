package com.nd.hilauncherdev.widget.powerwidget;

import android.os.Message;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.nd.hilauncherdev.ad.AdShowConfig;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

class AnimationStateListener implements Animation.AnimationListener {
    final AnimClickListener clickListener;
    final Message message;
    /**
     * Set when the animation ends. Whichever of the end and the cleanup thread comes last sends
     * the message, so it goes once, filled.
     */
    boolean ended;

    AnimationStateListener(AnimClickListener clickListener, Message message) {
        this.clickListener = clickListener;
        this.message = message;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clears the click guard, and sends the result message if the cleanup thread has filled
        // it by now; else that thread sends it when done.
        clickListener.widget.initialized = false;
        synchronized (message) {
            ended = true;
            if (message.what == 7) {
                clickListener.widget.handler.sendMessage(message);
            }
        }
        clickListener.widget.secondaryButton.setImageDrawable(null);
        clickListener.widget.secondaryButton.setVisibility(ImageView.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The guard is set here rather than in onClick, so it holds from the first frame until
        // onAnimationEnd.
        clickListener.widget.initialized = true;
        ThreadUtil2.executeInBackground(new BatteryStatsUpdater(this));
        // The ad window is built and its load started only when the ad config allows it and an
        // animator exists.
        if (AdShowConfig.get().willShowAd(clickListener.widget.context, 6)
                && clickListener.widget.animator != null) {
            clickListener.widget.animator.show();
            clickListener.widget.animator.loadAd(5);
        }
    }
}
