/*
 * Draws a thin, translucent white circle outline centred in the view and sized by its shorter
 * side.
 */
package com.nd.hilauncherdev.launcher.menu.editmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 手指外环
 */
public class FingerOuterView extends View {
	private static final int STROKE_WIDTH = 1;
	private Paint paint = new Paint();
	
	public FingerOuterView(Context context){
		this(context, null);
	}
	
	public FingerOuterView(Context context, AttributeSet attrs){
		super(context, attrs);
		
		this.paint.setColor(0x33ffffff);
		this.paint.setAntiAlias(true);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(1.0f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int width = getWidth(), height = getHeight();
		int radius = Math.min(width/2, height/2);
		int cx = width/2, cy = height/2;
		
		// The radius is reduced by one pixel so the stroke stays inside the bounds. For example, a
		// 100x60 view gives centre (50,30) and a drawn radius of 29.
		canvas.drawCircle(cx, cy, radius-1, paint);
	}
}
