/*
 * Hosts the pull-down menu: a container holding the inflated content layout plus a bottom handle
 * bar, drawn only above a clip edge. The slide, dismiss and open animations share one
 * ValueAnimator, cancelled before each new one. Their update listeners move the draw view's scroll
 * offset or this layout's clip edge, and call onMenuHidden once the menu reaches zero. The
 * background comes from a separate blur task posted back through handler. pendingReset lets the
 * content reset at most once between a hide and the next open.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.ViewUtils;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * 下拉菜单主界面
 * 
 * 
 */
public class TopMenuMainLayout extends FrameLayout {
	
	/**
	 * Receives the blurred or colour background from the setters posted by BlurBackgroundLoader.
	 */
	LinearLayout container;
	TopMenuDrawStringView drawView;
	public TopMenuContentLayout contentLayout;
	/**
	 * Bottom edge of the drawn area in pixels; it starts at 0, so dispatchDraw draws nothing until
	 * animateToBottom or another caller sets it.
	 */
	private int viewYPosition;
	private ImageView handleView;
	/**
	 * Every animate method cancels the current animator before replacing it, so two menu
	 * animations never run together.
	 */
	private ValueAnimator animator;
	/**
	 * Written by BlurBackgroundLoader from the draw view's visibility before it requests the blur.
	 */
	boolean launcherVisible = false;
	/**
	 * Created on the constructing thread, so the background setters posted to it run on that
	 * thread's looper.
	 */
	Handler handler = new Handler();
	/**
	 * True initially and after each hide; the next restoreMenu or resetContent resets the content
	 * once and clears it.
	 */
	private boolean pendingReset = true;

	public TopMenuMainLayout(Context context, TopMenuDrawStringView drawView) {
		super(context);
		this.drawView = drawView;
		initViews();
		// Background loading starts at construction, and restoreMenu and each press on the
		// pendulum load it again.
		loadBlurBackground();
	}

	public void initViews() {
		container = new LinearLayout(getContext());
		contentLayout = (TopMenuContentLayout) LayoutInflater.from(getContext()).inflate(2130903501, null);
		contentLayout.setTopMenuMainLayout(this);
		container.addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// 添加手柄提示view
		handleView = new ImageView(getContext());
		handleView.setImageResource(2130839478);
		handleView.setBackgroundResource(2130839477);

		LayoutParams lpHandle = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(getContext(), 25.0F));
		// Bottom gravity in this FrameLayout lays the 25dp handle over the lower edge of the
		// content.
		lpHandle.gravity = Gravity.BOTTOM;
		handleView.setOnClickListener(new MainDismissClickListener(this));
		addView(handleView, lpHandle);

		contentLayout.refresh();
	}

	public void loadBlurBackground() {
		ThreadUtil2.execute(new BlurBackgroundLoader(this));
	}

	public void setViewYPosition(int i) {
		viewYPosition = i;
		invalidate();
		contentLayout.invalidate();
	}

	public int getViewYPosition() {
		return viewYPosition;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Only the strip from the top down to viewYPosition is drawn, e.g. 960 on a
		// 1920-pixel-tall screen shows the top half.
		canvas.clipRect(new Rect(0, 0, ScreenUtil.getShortSide(getContext()), viewYPosition));
		super.dispatchDraw(canvas);
	}

	/**
	 * 滑过整个菜单界面
	 * 
	 */
	public boolean animateSlide(boolean isFling) {
		// Returns true when the menu is sent to 0 (closed) and false when it goes to full screen
		// height.
		if (animator != null) {
			animator.cancel();
		}
		boolean shouldShow = false;
		if (isFling) {
			if (drawView.getTopPadding() < ScreenUtil.getScreenSize()[1] - ScreenUtil.dpToPx(getContext(), 30.0F)) {
				shouldShow = true;
				animator = ValueAnimator.ofInt(new int[] { drawView.getTopPadding(), 0 });
			} else {
				shouldShow = false;
				animator = ValueAnimator.ofInt(new int[] { drawView.getTopPadding(), ScreenUtil.getScreenSize()[1] });
			}
		} else {
			// Without a fling, a padding above a quarter of the screen closes the menu; e.g. on a
			// 1920-pixel screen, 300 is below 480, so it animates from 300 to 0 and returns true.
			// With a fling it closes unless the padding is within 30dp of the bottom.
			if (drawView.getTopPadding() < ScreenUtil.getScreenSize()[1] / 4) {
				shouldShow = true;
				animator = ValueAnimator.ofInt(new int[] { drawView.getTopPadding(), 0 });
			} else {
				shouldShow = false;
				animator = ValueAnimator.ofInt(new int[] { drawView.getTopPadding(), ScreenUtil.getScreenSize()[1] });
			}
		}

		// Duration is 210 ms when ViewUtils.needLongAnimation says so and 150 ms otherwise; the
		// same rule is used in animateDismiss and animateToBottom.
		int duration = 0;
		if (ViewUtils.needLongAnimation(TopMenuMainLayout.this)) {
			duration = 210;
		} else {
			duration = 150;
		}
		animator.setDuration(duration);

		// Below Ice Cream Sandwich the animator is not started; the end state its update listener
		// would reach is applied at once instead.
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

			animator.start();

		} else {

			if (shouldShow) {
				drawView.setWindowHeight(0);
				drawView.setScrollOffset(0);
				onMenuHidden();
			} else {
				drawView.setScrollOffset(ScreenUtil.getScreenSize()[1]);
				contentLayout.setInterceptEnabled(isFling);
				HiAnalytics.submitEvent(getContext(), 65000303, "2");
			}
		}


		animator.addUpdateListener(new MenuSlideUpdateListener(this, isFling));

		return shouldShow;
	}

	public void dismiss() {
		animateDismiss(true);
		drawView.autoShowPendulum();
	}
	
	/**
	 * Without animation, the offset and window height are set to 1 and a DismissRunnable is posted
	 * for 500 ms later. With animation, the value runs from the screen's long side down to 0.
	 */
	public void animateDismiss(boolean animate) {
		if (animator != null) {
			animator.cancel();
		}
		if (!animate) {
			drawView.setScrollOffset(1);
			drawView.setWindowHeight(1);
			handler.postDelayed(new DismissRunnable(this), 500);
		} else {
			animator = ValueAnimator.ofInt(new int[] { ScreenUtil.getLongSide(getContext()), 0 });

			int duration = 0;
			if (ViewUtils.needLongAnimation(TopMenuMainLayout.this)) {
				duration = 210;
			} else {
				duration = 150;
			}
			animator.setDuration(duration);

			if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				animator.start();
			} else {
				drawView.setWindowHeight(0);
				drawView.setScrollOffset(0);
				onMenuHidden();

			}


			animator.addUpdateListener(new MenuSlideUpdateListener2(this));


		}
		
	}

	/**
	 * Opens the menu by moving the clip edge from 0 to full screen height; older platforms jump
	 * straight there and switch off interception directly.
	 */
	public void animateToBottom() {

		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofInt(new int[] { 0, ScreenUtil.getScreenSize()[1] });

		int duration = 0;
		if (ViewUtils.needLongAnimation(TopMenuMainLayout.this)) {
			duration = 210;
		} else {
			duration = 150;
		}
		animator.setDuration(duration);

		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

			animator.start();

		} else {

			setViewYPosition(ScreenUtil.getScreenSize()[1]);
			contentLayout.setInterceptEnabled(false);

		}


		animator.addUpdateListener(new MenuPositionUpdateListener(this));
	}

	public void resetContent() {
		if (pendingReset) {
			contentLayout.reset();
			pendingReset = false;
		}
	}

	/**
	 * Resets the content if a hide armed it, sizes the overlay window to full screen, reloads the
	 * blur and then animates the menu open.
	 */
	public void restoreMenu() {
		if (pendingReset) {
			contentLayout.reset();
			pendingReset = false;
		}
		drawView.setWindowHeight(ScreenUtil.getScreenSize()[1]);
		loadBlurBackground();
		animateToBottom();
	}
	
	/**
	 * 消息菜单完全隐藏时的回调方法
	 * 
	 */
	public void onMenuHidden() {
		// Arming the reset here means the next restoreMenu or resetContent clears the content.
		pendingReset = true;
		contentLayout.refresh();
		// The overlay helper is told only when the launcher, its overlayHelper and an opened
		// overlay view all exist.
		if (LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().overlayHelper != null) {
			if (LauncherImageUtil.getLauncher().getOverlayView() != null && LauncherImageUtil.getLauncher().getOverlayView().isOpened()) {
				LauncherImageUtil.getLauncher().overlayHelper.onTopMenuHidden();
			}
		}
	}

}
