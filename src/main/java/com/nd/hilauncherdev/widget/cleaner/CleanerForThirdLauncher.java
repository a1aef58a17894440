package com.nd.hilauncherdev.widget.cleaner;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.kitset.util.MemoryCleaner;

/**
 * 其他桌面上的一键清理: cleans memory as soon as it shows, turns while the memory figures run from
 * their old values to the new ones, then counts down and closes.
 */
public class CleanerForThirdLauncher extends LinearLayout {

	private static final int ROTATE_DURATION = 1500;
	private static final int COUNTDOWN_SECONDS = 5;

	Context context;
	MemoryUsageTracker memoryTracker;
	TextView percentView;
	TextView releasedView;
	Button countdownButton;
	boolean animationDone;
	int countdown;
	boolean countingDown;

	private View rotateView;
	private CountdownTimer countdownTimer;

	public CleanerForThirdLauncher(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		countdownTimer = new CountdownTimer(this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		rotateView = findViewById(R.id.cleaner_third_rotate);
		percentView = (TextView) findViewById(R.id.cleaner_third_percent);
		releasedView = (TextView) findViewById(R.id.cleaner_third_released);
		countdownButton = (Button) findViewById(R.id.cleaner_third_countdown);
		findViewById(R.id.cleaner_third_open).setOnClickListener(new OpenCleanerClickListener(this));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		clean();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		countdownTimer.stop();
	}

	private void clean() {
		memoryTracker = new MemoryUsageTracker(this, MemoryCleaner.getInstance(context));
		memoryTracker.disable();
		Animation animation = new ThirdLauncherRotateAnimation(this, 0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(ROTATE_DURATION);
		animation.setAnimationListener(new ThirdLauncherAnimationListener(this));
		rotateView.startAnimation(animation);
		countdown = COUNTDOWN_SECONDS;
		countdownTimer.start();
	}

	/**
	 * The percent shown at interpolatedTime, running from the reading before the clean to the one
	 * after it.
	 */
	int calcPercent(float interpolatedTime) {
		int before = -memoryTracker.getReleasedPercent();
		return (int) (before + (memoryTracker.getFreePercent() - before) * interpolatedTime);
	}

	int calcReleased(float interpolatedTime) {
		return (int) (Math.max(0, memoryTracker.getReleased()) * interpolatedTime);
	}

	void dismiss() {
		countingDown = false;
		countdownTimer.stop();
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
