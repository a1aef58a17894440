/*
 * After the normal TextView drawing, paints a short solid green line and a short dashed green
 * line, each followed by a label taken from a string resource, at fixed dp offsets from the left
 * edge. initPaints rebuilds the paints on every onDraw before drawLegend uses them, so the paint
 * fields stay unset until the first draw.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/**
 * 我的电池使用折线图图例部分
 * 
 */
public class MyBatteryDetailBottomTextView extends TextView {
	private Paint legendTextPaint;
	private Paint greenLinePaint;
	private Paint dashedLinePaint;
	private Context context;

	public MyBatteryDetailBottomTextView(Context context) {
		super(context);
		this.context = context;

	}

	public MyBatteryDetailBottomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MyBatteryDetailBottomTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		initPaints();
		drawLegend(canvas);
	}

	// 画图例
	private void drawLegend(Canvas canvas) {
		// Each sample line sits 5 dp above the vertical middle while the label baseline is at the
		// middle, which puts the line beside the body of the text; the lines span 30 to 60 dp and
		// 140 to 170 dp, and the labels start at 80 and 190 dp.
		canvas.drawLine(ScreenUtil.dpToPx(context, 30),
				getHeight() / 2 - ScreenUtil.dpToPx(context, 5),
				ScreenUtil.dpToPx(context, 60),
				getHeight() / 2 - ScreenUtil.dpToPx(context, 5), greenLinePaint);
		canvas.drawText(context.getString(2131296927),
				ScreenUtil.dpToPx(context, 80),
				getHeight() / 2,
				legendTextPaint);
		canvas.drawLine(ScreenUtil.dpToPx(context, 140),
				getHeight() / 2 - ScreenUtil.dpToPx(context, 5),
				ScreenUtil.dpToPx(context, 170),
				getHeight() / 2 - ScreenUtil.dpToPx(context, 5),
				dashedLinePaint);
		canvas.drawText(context.getString(2131296926),
				ScreenUtil.dpToPx(context, 190),
				getHeight() / 2, 
				legendTextPaint);
	}

	/**
	 * 初始化画笔
	 */
	private void initPaints() {
		// 标签文字画笔
		legendTextPaint = new Paint();
		legendTextPaint.setColor(Color.BLACK);
		legendTextPaint.setAntiAlias(true);

		// 绿色线画笔
		greenLinePaint = new Paint();
		greenLinePaint.setAntiAlias(true);
		greenLinePaint.setColor(Color.parseColor("#4ec31b"));
		// Stroke widths and dash lengths here are raw pixels, not dp.
		greenLinePaint.setStrokeWidth(2);
		greenLinePaint.setAntiAlias(true);

		// 虚线画笔
		dashedLinePaint = new Paint();
		dashedLinePaint.setStyle(Paint.Style.STROKE);
		dashedLinePaint.setStrokeWidth(2);
		dashedLinePaint.setColor(Color.parseColor("#4ec31b"));
		// Dashes and gaps of 5 pixels each, with phase 1.
		PathEffect pathEffect = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
		dashedLinePaint.setPathEffect(pathEffect);
		dashedLinePaint.setAntiAlias(true);

	}
}
