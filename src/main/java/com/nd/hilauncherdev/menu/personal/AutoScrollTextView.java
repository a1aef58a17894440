/*
 * Draws its text as a marquee that moves one pixel left per frame across the view, and opens the
 * download manager when tapped. Callers run prepareScroll to capture the text, paint and geometry,
 * then toggle the running flag with startScroll and stopScroll. onDraw replaces TextView's own
 * drawing entirely and keeps requesting frames while running is set.
 */
package com.nd.hilauncherdev.menu.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadActions;

public class AutoScrollTextView extends TextView implements View.OnClickListener {
	public static final String TAG = AutoScrollTextView.class.getSimpleName();

	private float textWidth = 0;

	private float viewWidth = 0;

	private float scrollOffset = 0;

	private float textY = 0;

	private float scrollStart = 0;

	private float scrollEnd = 0;

	public boolean running = false;

	private Paint textPaint = null;

	private String text = "";

	private static final String targetAction = DownloadActions.SHOW_DOWNLOAD_MANAGER_ACTION;

	private static final String SHOW_TYPE_KEY = "SHOW_TYPE";

	private static final int SHOW_TYPE_DEFAULT = 0;

	private Context context;

	public AutoScrollTextView(Context context) {
		super(context);
		this.context = context;
		initClickListener();
	}

	public AutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initClickListener();
	}

	public AutoScrollTextView(Context context, AttributeSet attrs,
		int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initClickListener();
	}

	private void initClickListener() {
		setOnClickListener(this);
	}

	/**
	 * Takes a snapshot of the current text, so a later setText is not drawn until this runs again.
	 * When the view has not been laid out yet (getWidth is 0), the width falls back to the display
	 * width. Example: viewWidth 480 and textWidth 200 give scrollStart 680 and scrollEnd 880, so
	 * the text first appears at x 480, the right edge.
	 */
	public void prepareScroll(WindowManager windowManager) {
		textPaint = getPaint();
		textPaint.setColor(context.getResources().getColor(
				2131689732));
		text = getText().toString();
		textWidth = textPaint.measureText(text);
		viewWidth = getWidth();
		if (viewWidth == 0) {
			if (windowManager != null) {
				Display display = windowManager.getDefaultDisplay();
				viewWidth = display.getWidth();
			}
		}
		scrollOffset = textWidth;
		scrollStart = viewWidth + textWidth;
		scrollEnd = viewWidth + textWidth * 2;
		textY = getTextSize() + getPaddingTop();
	}

	public void startScroll() {
		running = true;
		invalidate();
	}
	
	public void stopScroll() {
		running = false;
		invalidate();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawText(text, scrollStart - scrollOffset, textY, textPaint);
		if (!running)
			return;

		scrollOffset += 1;
		// Resets once x = scrollStart - scrollOffset drops below -textWidth, meaning the text has
		// fully left the left edge. With the numbers above, offset 881 gives x -201, and the loop
		// restarts at x 480.
		if (scrollOffset > scrollEnd) {
			scrollOffset = textWidth;
		}
		invalidate();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(targetAction);
		intent.putExtra(SHOW_TYPE_KEY, SHOW_TYPE_DEFAULT);
		context.startActivity(intent);
	}
}
