/*
 * Runs the slot machine round. A spin takes coins, picks three symbols, tells the result panel the
 * coming combination so it can decide on an ad, and starts the three rollers with staggered
 * delays. The right roller's result callback then settles the round by comparing the shown symbols
 * and crediting any reward. While a roller, the win animation or the result animation is running,
 * the view counts as busy: spins are ignored and every touch is intercepted. On short screens,
 * window-focus changes resize the machine, the lever and the result panel.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;

public class SlotMachineView extends FrameLayout implements ResultCallback {

	/**
	 * Overwritten with the saved score in initAnimators, and only used as the base for the
	 * low-coin threshold in spin. For example, 100 gives a threshold of 10.
	 */
	private int balance = 100;
	/**
	 * Coin count for the current session. Each paid spin lowers it by penaltyCost and each win
	 * raises it by rewardCoins or jackpotCoins.
	 */
	int coins;
	/**
	 * A spin costs 10 only when at least 10 coins remain. Three equal symbols pay 50, or 100 when
	 * the symbol is jackpotSymbol.
	 */
	private final int penaltyCost = 10;
	private final int rewardCoins = 50;
	private final int jackpotCoins = 100;

	/**
	 * Symbols are indexes 0 to 4, as chosen in spin; index 4 is the one that pays jackpotCoins.
	 */
	private final int jackpotSymbol = 4;

	private View machineFrame;
	private View rockBarFrame;
	private SlotRoller leftRoller;
	SlotRoller rightRoller;
	SlotRoller middleRoller;
	private ImageView glowLeft;
	private ImageView glowMiddle;
	private ImageView glowRight;
	TextView scoreText;
	ImageView leftButton;
	ImageView rightButton;
	private SlotRockBar rockBar;
	private View rockBarHandle;
	private SlotResultView resultView;
	com.nineoldandroids.animation.ObjectAnimator glowLeftAnimator;
	com.nineoldandroids.animation.ObjectAnimator glowMiddleAnimator;
	com.nineoldandroids.animation.ObjectAnimator glowRightAnimator;
	private com.nineoldandroids.animation.ObjectAnimator scoreAnimator;
	private com.nineoldandroids.animation.ObjectAnimator winAnimator;

	public SlotMachineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SlotMachineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlotMachineView(Context context) {
		super(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Rescaling happens only when the view is shorter than 600dp; otherwise the inflated sizes
		// stay as they are.
		int minHeight = ScreenUtil.dpToPx(getContext(), 600f);
		if (machineFrame != null && getHeight() < minHeight) {
			RelativeLayout.LayoutParams blParams = (RelativeLayout.LayoutParams) rockBarFrame
					.getLayoutParams();
			// Heights are fractions of a 1209-unit reference height, and widths follow from fixed
			// ratios. For a 1000px view the lever frame is 90 high and 90/0.19 = 473 wide, the
			// machine is 909 high and 564 wide, and the result panel is 398 high and 412 wide.
			blParams.height = (int) (getHeight() * 109 / 1209f);
			blParams.width = (int) (blParams.height / 0.19f);
			blParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rockBarFrame.setLayoutParams(blParams);
			blParams = (RelativeLayout.LayoutParams) machineFrame
					.getLayoutParams();
			blParams.height = (int) (getHeight() * 1100 / 1209f);
			blParams.width = (int) (blParams.height / 1.61f);
			machineFrame.setLayoutParams(blParams);
			// The lever is scaled against a machine reference width of 685. A 564px machine gives
			// 564/685 ≈ 0.82.
			rockBar.setScale(blParams.width * 1.0f / 685);
			FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) resultView
					.getLayoutParams();
			flParams.height = (int) (getHeight() * 482 / 1209f);
			flParams.width = (int) (flParams.height / 0.966f);
			resultView.setLayoutParams(flParams);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Views must be bound before the animators, because initAnimators targets those views and
		// writes the loaded score into scoreText.
		bindViews();
		initAnimators();
		rockBarHandle.setOnClickListener(new SpinClickListener(this));
		(new Handler()).postDelayed(new ResetTask(this), 1000);
	}

	private void initAnimators() {
		glowLeftAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
				glowLeft, "alpha", 0, 1, 0);
		glowLeftAnimator.setDuration(1000);
		// A repeat count of -1 is ValueAnimator.INFINITE, so the glows keep pulsing until they are
		// cancelled.
		glowLeftAnimator.setRepeatCount(-1);
		glowLeftAnimator.setRepeatMode(-1);
		glowMiddleAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
				glowMiddle, "alpha", 0, 1, 0);
		glowMiddleAnimator.setDuration(1000);
		glowMiddleAnimator.setRepeatCount(-1);
		glowMiddleAnimator.setRepeatMode(-1);
		glowRightAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
				glowRight, "alpha", 0, 1, 0);
		glowRightAnimator.setDuration(1000);
		glowRightAnimator.setRepeatCount(-1);
		glowRightAnimator.setRepeatMode(-1);
		scoreAnimator = com.nineoldandroids.animation.ObjectAnimator
				.ofFloat(scoreText, "alpha", 1, 0, 1, 0, 1);
		scoreAnimator.setDuration(500);
		scoreAnimator.addListener(new ScoreAnimListener(this));

		// Whether this 300 ms animator is running is part of isBusy, so no new spin can start
		// until it ends.
		winAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
				leftButton, "slot_win", 0, 1);
		winAnimator.setInterpolator(new AccelerateInterpolator());
		winAnimator.setDuration(300);
		winAnimator.addListener(new ShowViewsListener(this));
		winAnimator.addUpdateListener(new AlphaUpdateListener(this));
		leftButton.setOnClickListener(new CloseButtonListener(this));
		rightButton.setOnClickListener(new CloseOverlayListener(this));

		// Both fields start from the saved score, which fixes the low-coin threshold at 10% of the
		// score loaded at inflation. A saved 200 gives a threshold of 20.
		balance = SlotPrefs.getScore(getContext());
		coins = balance;
		scoreText.setText("" + coins);
	}

	private void spinTo(int left, int middle, int right) {
		if (!isBusy()) {
			rockBar.playDragAnimation();
			deductCoin();
			rollTo(left, middle, right);
		}
	}

	/**
	 * forRockBar only controls whether the lever plays its pull animation. The coin deduction and
	 * the outcome choice happen either way.
	 */
	protected void spin(boolean forRockBar) {
		if (!isBusy()) {
			if (forRockBar) {
				rockBar.playDragAnimation();
			}
			deductCoin();
			// A one-in-four roll forces three equal symbols. Otherwise, coins at or below 10% of
			// balance also force a match; the check runs after deductCoin, so with balance 100, 20
			// coins drop to 10 and a match is forced. In every other case the three symbols are
			// drawn independently and still match by chance 1 time in 25.
			if ((int) (Math.random() * 4) == 1) {
				int image = (int) (Math.random() * 5);
				rollTo(image, image, image);
			} else if (coins <= balance * 0.1) {
				// low on coins: force a winning combination
				int image = (int) (Math.random() * 5);
				rollTo(image, image, image);
			} else {
				rollTo((int) (Math.random() * 5), (int) (Math.random() * 5),
						(int) (Math.random() * 5));
			}
		}
	}

	/**
	 * Checked by both spin and onInterceptTouchEvent, so a spin in progress blocks new spins and
	 * all touches.
	 */
	private boolean isBusy() {
		return (leftRoller.isRunning() || middleRoller.isRunning() || rightRoller
				.isRunning() || winAnimator.isRunning() || resultView.isAnimating());
	}

	private void finishSpin() {
		leftRoller.spinRandom();

		(new Handler()).postDelayed(new RollerStartTask(this), 1000);

		(new Handler()).postDelayed(new RandomStartTask(this),
				2000);
	}

	/**
	 * prepareAd runs first so a possible ad request can load while the rollers spin. The rollers
	 * start at 0 s, 1 s and 2 s. Only the right one reports a result, and it starts last.
	 */
	private void rollTo(int left, int middle, int right) {
		resultView.prepareAd(left, middle, right);

		leftRoller.spinTo(left);

		(new Handler()).postDelayed(new RollerSpinTask(this,
				middle), 1000);

		(new Handler()).postDelayed(new RollerDelayTask(this,
				right), 2000);
	}

	private void bindViews() {
		machineFrame = findViewById(R.id.slot_rock);
		rockBarFrame = findViewById(R.id.slot_rock_bar_back_layout);
		leftRoller = (SlotRoller) findViewById(R.id.left);
		middleRoller = (SlotRoller) findViewById(R.id.middle);
		rightRoller = (SlotRoller) findViewById(R.id.right);
		scoreText = (TextView) findViewById(R.id.score);
		glowLeft = (ImageView) findViewById(R.id.glow_left);
		glowMiddle = (ImageView) findViewById(R.id.glow_middle);
		glowRight = (ImageView) findViewById(R.id.glow_right);
		leftButton = (ImageView) findViewById(R.id.button_left);
		rightButton = (ImageView) findViewById(R.id.button_right);
		resultView = (SlotResultView) findViewById(R.id.result_view);
		rockBar = (SlotRockBar) findViewById(R.id.slot_rock_bar);
		rockBar.setSlotMachineView(this);
		rockBarHandle = findViewById(R.id.slot_rock_bar_handle);

		// Only the right roller gets the callback, so onResult fires once per round.
		rightRoller.setResultCallback(this);
	}

	@Override
	public void onResult() {
		settle();
	}

	/**
	 * Wins need all three current items to be equal. For example, 4,4,4 with 30 coins shows "+100"
	 * and leaves 130, which is also passed to the result panel. A loss passes the unchanged count.
	 */
	private void settle() {
		int left = leftRoller.getCurrentItemId();
		int middle = middleRoller.getCurrentItemId();
		int right = rightRoller.getCurrentItemId();
		if (left == middle && middle == right) {
			int reward = rewardCoins;
			if (left == jackpotSymbol) {
				reward = jackpotCoins;
			}
			scoreText.setText("+" + reward);
			coins += reward;
			scoreAnimator.start();

			winAnimator.start();

			resultView.showResult(true, coins);
			return;
		}
		resultView.showResult(false, coins);
	}

	private void deductCoin() {
		// With fewer than 10 coins the spin still goes ahead without a charge or a blink. For
		// example, 5 coins stay 5.
		if (coins >= penaltyCost) {
			scoreText.setText("-" + penaltyCost);
			coins -= penaltyCost;
			scoreAnimator.start();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning true takes the whole gesture away from the children, including the lever and
		// buttons, for as long as anything is animating.
		if (isBusy())
			return true;
		return super.onInterceptTouchEvent(event);
	}

}
