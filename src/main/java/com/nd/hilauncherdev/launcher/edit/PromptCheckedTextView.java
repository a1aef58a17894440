package com.nd.hilauncherdev.launcher.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;

/**
 * 带提示小红点的标签，点过后由 setHintVisibility 隐藏提示
 */
public class PromptCheckedTextView extends CheckedTextView {

	private int hintVisibility = View.VISIBLE;
	private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PromptCheckedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		hintPaint.setColor(0xFFFF3B30);
	}

	public void setHintVisibility(int visibility) {
		hintVisibility = visibility;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (hintVisibility == View.VISIBLE) {
			float radius = getResources().getDisplayMetrics().density * 3;
			canvas.drawCircle(getWidth() - radius * 2, radius * 2, radius, hintPaint);
		}
	}
}
