package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.nd.android.pandahome2.R;

/**
 * 页码圆点: 每页一个点, 当前页的点高亮
 */
public class PageControlView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int count;
	private int currentPage;

	public PageControlView(Context context) {
		super(context);
	}

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCount(int count) {
		this.count = count;
		invalidate();
	}

	public void setCurrentPage(int page) {
		currentPage = page;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (count <= 0) {
			return;
		}
		float radius = getHeight() / 4f;
		float gap = radius * 3;
		float left = (getWidth() - (count - 1) * gap) / 2;
		for (int i = 0; i < count; i++) {
			paint.setColor(getResources().getColor(i == currentPage ? R.color.framework_tab_text_selected
					: R.color.framework_tab_text));
			canvas.drawCircle(left + i * gap, getHeight() / 2f, radius, paint);
		}
	}
}
