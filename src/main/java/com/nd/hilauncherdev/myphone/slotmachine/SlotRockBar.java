/*
 * Lever widget. A user can drag the handle down by up to 100dp while the body image bends along
 * with it, and on release the handle animates back. playDragAnimation plays a full pull-and-return
 * on its own when the machine spins. Touches go through onInterceptTouchEvent first, which claims
 * the gesture once it passes the touch slop; onTouchEvent then moves the handle. Both swallow
 * events while either animator runs. setScale resizes the parts from fixed reference sizes.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nineoldandroids.view.ViewHelper;

public class SlotRockBar extends RelativeLayout {

	private ImageView track;
	SlotRockBarImageView rockImage;
	ImageView handle;
	private com.nineoldandroids.animation.ObjectAnimator dragAnimator;
	private com.nineoldandroids.animation.ObjectAnimator returnAnimator;
	SlotMachineView machineView;

	/**
	 * 100dp in pixels. This is the clamp for the handle offset and the base for the return
	 * duration.
	 */
	int maxDrag;

	public SlotRockBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SlotRockBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlotRockBar(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		track = (ImageView) findViewById(R.id.slot_rock_bar_track);
		rockImage = (SlotRockBarImageView) findViewById(R.id.slot_rock_bar_body);
		handle = (ImageView) findViewById(R.id.slot_rock_bar_handle);
		initAnimators();
	}

	private void initAnimators() {
		maxDrag = ScreenUtil.dpToPx(getContext(), 100f);
		dragAnimator = com.nineoldandroids.animation.ObjectAnimator
				.ofFloat(handle, "translationY", 0, maxDrag, 0);
		dragAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		dragAnimator.setDuration(500);
		dragAnimator.addListener(new RockBarEmptyListener(this));
		dragAnimator.addUpdateListener(new RockBarUpdateListener(this));
		// animateReturn sets the start value and the duration before each start.
		returnAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
				handle, "translationY", 0, 0);
		returnAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		returnAnimator.setDuration(500);
		returnAnimator.addListener(new RockBarStartListener(this));
		returnAnimator.addUpdateListener(new RockBarAnimUpdateListener(this));
	}

	public void draw(Canvas canvas) {
		super.draw(canvas);
	};

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	};

	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	};

	public void playDragAnimation() {
		dragAnimator.start();
	}

	/**
	 * Reference sizes in units multiplied by f: the bar and body are 53×300, the track 52×185 and
	 * the handle 53×57. For f=0.82 the handle becomes 43×46. The first cast requires the parent to
	 * use FrameLayout params.
	 */
	public void setScale(float f) {
		FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) getLayoutParams();
		flParams.width = (int) (53 * f);
		flParams.height = (int) (300 * f);
		setLayoutParams(flParams);
		track = (ImageView) findViewById(R.id.slot_rock_bar_track);
		rockImage = (SlotRockBarImageView) findViewById(R.id.slot_rock_bar_body);
		handle = (ImageView) findViewById(R.id.slot_rock_bar_handle);
		RelativeLayout.LayoutParams set = (RelativeLayout.LayoutParams) track
				.getLayoutParams();
		set.width = (int) (52 * f);
		set.height = (int) (185 * f);
		track.setLayoutParams(set);
		set = (RelativeLayout.LayoutParams) rockImage.getLayoutParams();
		set.width = (int) (53 * f);
		set.height = (int) (300 * f);
		rockImage.setLayoutParams(set);
		set = (RelativeLayout.LayoutParams) handle.getLayoutParams();
		set.width = (int) (53 * f);
		set.height = (int) (57 * f);
		handle.setLayoutParams(set);
	}

	float touchStartY;
	private boolean dragging = false;

	/**
	 * Any event is taken while a drag or an animation is in progress. ACTION_DOWN records the
	 * start Y. A move past the scaled touch slop marks a drag and steals the gesture from the
	 * children. Up or cancel clears the drag.
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (dragging || returnAnimator.isRunning() || dragAnimator.isRunning()) {
			return true;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			dragging = false;
			touchStartY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if (Math.abs(ev.getY() - touchStartY) > ViewConfiguration.get(
					getContext()).getScaledTouchSlop()) {
				dragging = true;
				return true;
			}
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			dragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
			dragging = false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Always returns true, so the bar keeps the whole gesture. A move past slop moves the handle
	 * by the distance from the start. Up or cancel after a drag animates back from the release
	 * distance. A tap without a drag puts the handle back at 0.
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		if (returnAnimator.isRunning() || dragAnimator.isRunning()) {
			return true;
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float currentY = ev.getY();
			if (Math.abs(currentY - touchStartY) > ViewConfiguration.get(
					getContext()).getScaledTouchSlop()) {
				moveHandle(currentY - touchStartY);
				dragging = true;
			}
		} else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			touchStartY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			if (dragging) {
				animateReturn(ev.getY() - touchStartY);
				dragging = false;
			} else {
				moveHandle(0);
			}
		} else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
			if (dragging) {
				animateReturn(ev.getY() - touchStartY);
				dragging = false;
			} else {
				moveHandle(0);
			}
		}
		return true;
	}

	/**
	 * The distance is clamped to 0..maxDrag. The duration grows with it up to 250 ms at a full
	 * pull; with maxDrag 300 and y 150 it is 125 ms, and y 0 gives 0 ms.
	 */
	private void animateReturn(float y) {
		if (y < 0) {
			y = 0;
		}
		if (y > maxDrag) {
			y = maxDrag;
		}
		returnAnimator.setFloatValues(y, 0);
		// shorter drags spring back faster
		int duration = (int) (500 * y * 0.5f / maxDrag);
		returnAnimator.setDuration(duration);
		returnAnimator.start();
	}

	/**
	 * Clamps the offset to 0..maxDrag, then passes the same offset to the body together with half
	 * the handle height as the pivot, so the image bends to match.
	 */
	private void moveHandle(float y) {
		if (y < 0) {
			y = 0;
		}
		if (y > maxDrag) {
			y = maxDrag;
		}
		ViewHelper.setTranslationY(handle, y);
		rockImage.setAnimValue(y, handle.getHeight() / 2, maxDrag);
	}

	public void setSlotMachineView(SlotMachineView sv) {
		machineView = sv;
	}
}
