package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows, over the switch bar, the dragged toggle in the slot of the toggle it would replace, while
 * a toggle of the other list is dragged over it.
 */
public class ExchangeAnimationView extends View {

	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final int[] location = new int[2];
	private final int[] targetLocation = new int[2];
	private Bitmap content;
	private boolean showContent;
	private int left;
	private int top;

	public ExchangeAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Places the drag content over the hovered toggle.
	 */
	public void startExchange(View hoverView, Object dragContent) {
		getLocationOnScreen(location);
		hoverView.getLocationOnScreen(targetLocation);
		left = targetLocation[0] - location[0];
		top = targetLocation[1] - location[1];
		showDragContent(dragContent, true);
	}

	public void showDragContent(Object dragContent, boolean show) {
		content = dragContent instanceof Bitmap ? (Bitmap) dragContent : null;
		showContent = show;
		invalidate();
	}

	public void reset() {
		content = null;
		showContent = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (showContent && content != null && !content.isRecycled()) {
			paint.setAlpha(155);
			canvas.drawBitmap(content, left, top, paint);
		}
	}
}
