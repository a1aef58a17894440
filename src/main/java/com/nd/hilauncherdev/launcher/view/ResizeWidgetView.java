package com.nd.hilauncherdev.launcher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * 调整小部件大小的边框：拖动右边或下边改变大小，点在边框外结束调整
 */
public class ResizeWidgetView extends View {

	/** 拖动中校正边框 */
	public interface OnValidateSizingRect {
		void onValidate(RectF rect);
	}

	/** 松手后边框大小确定 */
	public interface OnSizeChangedListener {
		void onSizeChanged(RectF rect);
	}

	/** 点在边框外 */
	public interface OnClickOutsideListener {
		void onClickOutside();
	}

	private static final int EDGE_NONE = 0;
	private static final int EDGE_RIGHT = 1;
	private static final int EDGE_BOTTOM = 2;

	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Rect bounds = new Rect();
	private RectF frame = new RectF();
	private int minWidth;
	private int minHeight;
	private int edge = EDGE_NONE;
	private final int touchRange;

	private OnValidateSizingRect validateListener;
	private OnSizeChangedListener sizeChangedListener;
	private OnClickOutsideListener clickOutsideListener;

	public ResizeWidgetView(Context context) {
		super(context);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
		framePaint.setColor(Color.rgb(0x33, 0xb5, 0xe5));
		touchRange = (int) (24 * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * @param bounds 边框可移动的范围
	 * @param rect 初始边框
	 * @param minWidth 最小宽度
	 * @param minHeight 最小高度
	 */
	public void setup(Object widget, Rect bounds, RectF rect, boolean lockX, boolean lockY, int minWidth, int minHeight) {
		this.bounds = new Rect(bounds);
		this.frame = new RectF(rect);
		this.minWidth = minWidth;
		this.minHeight = minHeight;
		invalidate();
	}

	public void setOnValidateSizingRect(OnValidateSizingRect listener) {
		validateListener = listener;
	}

	public void setOnSizeChangedListener(OnSizeChangedListener listener) {
		sizeChangedListener = listener;
	}

	public void setOnClickOutsideListener(OnClickOutsideListener listener) {
		clickOutsideListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(frame, framePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (Math.abs(x - frame.right) < touchRange && y > frame.top && y < frame.bottom) {
					edge = EDGE_RIGHT;
				} else if (Math.abs(y - frame.bottom) < touchRange && x > frame.left && x < frame.right) {
					edge = EDGE_BOTTOM;
				} else if (!frame.contains(x, y)) {
					if (clickOutsideListener != null) {
						clickOutsideListener.onClickOutside();
					}
					return true;
				}
				return true;
			case MotionEvent.ACTION_MOVE:
				if (edge == EDGE_RIGHT) {
					frame.right = Math.max(frame.left + minWidth, Math.min(x, bounds.right));
				} else if (edge == EDGE_BOTTOM) {
					frame.bottom = Math.max(frame.top + minHeight, Math.min(y, bounds.bottom));
				}
				if (edge != EDGE_NONE && validateListener != null) {
					validateListener.onValidate(frame);
				}
				invalidate();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (edge != EDGE_NONE && sizeChangedListener != null) {
					sizeChangedListener.onSizeChanged(frame);
				}
				edge = EDGE_NONE;
				invalidate();
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}
}
