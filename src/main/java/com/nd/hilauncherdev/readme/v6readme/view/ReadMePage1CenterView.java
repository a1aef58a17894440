/*
 * Animates the first wizard page's centre block. Once inflated, the view holds its title and
 * subtitle children, and startAnimations runs two accelerating 0-to-1 animators whose listeners
 * are given this view. The title runs from 120 to 440 ms and the subtitle from 240 to 520 ms, so
 * the two overlap. startAnimations must be called after inflation, because the listeners work on
 * the views found there.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

/**
 * 领取向导第一页中部View
 */
public class ReadMePage1CenterView extends RelativeLayout {
    /**
     * 主文字标题动画开始时间
     */
    private final static int START_DELAY_FIRST = 120;
    /**
     * 主文字标题动画持续时间
     */
    private final static int DURATION_FIRST = 320;
    /**
     * 副文字标题动画开始时间
     */
    private final static int START_DELAY_SECOND = 240;
    /**
     * 副文字标题动画持续时间
     */
    private final static int DURATION_SECOND = 280;
    /**
     * 长的动画持续时间
     */
    private final static int LONG_DURATION = 2560;

    View titleView;
    View subtitleView;

    public ReadMePage1CenterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain both ids, or the fields stay null.
        titleView = findViewById(2131166701);
        subtitleView = findViewById(2131166702);
    }

    public void startAnimations() {
        // Starts after 120 ms and runs 320 ms. Each frame's fraction goes to the scale listener,
        // and the start and end go to the rotate listener.
        ValueAnimator titleAnimator = ValueAnimator.ofFloat(0, 1);
        titleAnimator.setStartDelay(START_DELAY_FIRST);
        titleAnimator.setDuration(DURATION_FIRST);
        titleAnimator.setInterpolator(new AccelerateInterpolator());
        titleAnimator.addUpdateListener(new Page1CenterScaleListener(this));
        titleAnimator.addListener(new Page1RotateAnimListener(this));
        titleAnimator.start();

        // Starts after 240 ms and ends at 520 ms, 80 ms after the title.
        ValueAnimator subtitleAnimator = ValueAnimator.ofFloat(0, 1);
        subtitleAnimator.setStartDelay(START_DELAY_SECOND);
        subtitleAnimator.setDuration(DURATION_SECOND);
        subtitleAnimator.setInterpolator(new AccelerateInterpolator());
        subtitleAnimator.addUpdateListener(new Page1SecondaryScaleListener(this));
        subtitleAnimator.addListener(new Page1SecondaryVisibilityListener(this));
        subtitleAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels property animations started through animate() on both children. It relies on
        // onFinishInflate having set them.
        titleView.animate().cancel();
        subtitleView.animate().cancel();
    }
}
