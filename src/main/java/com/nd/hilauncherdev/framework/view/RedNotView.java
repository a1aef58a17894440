package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nd.android.pandahome2.R;

/**
 * 红点角标: 贴在目标视图的一角, 显示一个红点或数字
 */
public class RedNotView extends View {

	/**
	 * 只显示红点
	 */
	public static final int SHOW_TYPE_DOT = 0;
	/**
	 * 显示数字
	 */
	public static final int SHOW_TYPE_COUNT = 1;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private View targetView;
	private int badgeWidth;
	private int badgeHeight;
	private int badgeGravity = Gravity.TOP | Gravity.RIGHT;
	private int showType = SHOW_TYPE_DOT;
	private int showCount;

	public RedNotView(Context context) {
		super(context);
		init();
	}

	public RedNotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		badgeWidth = badgeHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				getResources().getDisplayMetrics());
		paint.setTextAlign(Paint.Align.CENTER);
		setVisibility(View.GONE);
	}

	public void setTargetView(View target) {
		targetView = target;
	}

	public void setBadgeWidthHeight(int width, int height) {
		badgeWidth = width;
		badgeHeight = height;
	}

	public void setBadgeGravity(int gravity) {
		badgeGravity = gravity;
	}

	public void setShowType(int type) {
		showType = type;
	}

	public void setShowCount(int count) {
		showCount = count;
		invalidate();
	}

	/**
	 * 第一次显示时放到目标视图旁: 父视图是FrameLayout时直接加入, 否则用一个FrameLayout把目标包起来
	 */
	public void show() {
		if (getParent() == null && targetView != null && targetView.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) targetView.getParent();
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(badgeWidth, badgeHeight, badgeGravity);
			if (parent instanceof FrameLayout) {
				parent.addView(this, lp);
			} else {
				int index = parent.indexOfChild(targetView);
				ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
				parent.removeView(targetView);
				FrameLayout wrapper = new FrameLayout(getContext());
				wrapper.addView(targetView);
				wrapper.addView(this, lp);
				parent.addView(wrapper, index, targetParams);
			}
		}
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		paint.setColor(getResources().getColor(R.color.framework_red_dot));
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
		if (showType == SHOW_TYPE_COUNT && showCount > 0) {
			paint.setColor(getResources().getColor(R.color.framework_red_dot_text));
			paint.setTextSize(radius);
			Paint.FontMetrics fm = paint.getFontMetrics();
			canvas.drawText(String.valueOf(showCount), getWidth() / 2f, (getHeight() - fm.ascent - fm.descent) / 2, paint);
		}
	}
}
