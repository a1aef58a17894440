/*
 * Animates the second wizard page's centre block. The title runs a 0-to-1 accelerating animator
 * from 120 to 360 ms, whose listeners get this view. The content then slides up on translationY
 * from an offset to 0, decelerating from 480 to 800 ms. The content therefore starts 120 ms after
 * the title ends.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/**
 * 领取向导第二页中部View
 */
public class ReadMePage2CenterView extends RelativeLayout {
    /**
     * 主文字动画开始时间
     */
    private final static int START_DELAY = 120;
    /**
     * Start and length of the content slide, which runs from 480 to 800 ms.
     */
    private static final int START_DELAY_SECOND = 480;
    /**
     * 主文字动画持续时间
     */
    private final static int DURATION_FIRST = 240;
    private static final int DURATION_SECOND = 320;


    View titleView;
    View contentView;

    public ReadMePage2CenterView(Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both ids must exist in the layout, because startAnimations and onDetachedFromWindow use
        // the fields without a check.
        titleView = findViewById(2131166711);
        contentView = findViewById(2131166712);
    }


    public void startAnimations() {
        // Its update listener gets the fraction on each frame, and its other listener gets the
        // start and end.
        ValueAnimator titleAnimator = ValueAnimator.ofFloat(0, 1);
        titleAnimator.setStartDelay(START_DELAY);
        titleAnimator.setDuration(DURATION_FIRST);
        titleAnimator.setInterpolator(new AccelerateInterpolator());
        titleAnimator.addUpdateListener(new Page2CenterScaleListener(this));
        titleAnimator.addListener(new Page2CenterVisibilityListener(this));
        titleAnimator.start();

        // The start offset is a dimension resource in pixels passed through ScreenUtil.dpToPx. The
        // content moves from that offset down to its resting position of 0.
        ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(contentView, "translationY",
                ScreenUtil.dpToPx(getContext(), getResources().getDimensionPixelSize(2131427759)), 0);
        contentAnimator.setStartDelay(START_DELAY_SECOND);
        contentAnimator.setDuration(DURATION_SECOND);
        contentAnimator.setInterpolator(new DecelerateInterpolator());
        contentAnimator.addListener(new Page2FooterVisibilityListener(this));
        contentAnimator.start();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels animations started through animate(); the ObjectAnimator on contentView is
        // separate from these.
        titleView.animate().cancel();
        contentView.animate().cancel();
    }
}
