/*
 * Draws a battery gauge whose fill climbs one percent per frame after each setProgress call.
 * onDraw paints the stretched background first. It then paints a fill drawable chosen from the
 * target level (0 to 20, 21 to 69, otherwise the third one), with its top edge set by
 * displayedLevel. The frame and the percentage text go on last. setProgress resets displayedLevel
 * to 0, and each draw then adds one and invalidates until displayedLevel reaches level, so a level
 * of 45 takes 45 more frames.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/**
 * 我的电池bar
 * 
 */
public class BatteryBarView extends View {

	// 图片参数
	private final int leftInset;
	private final int topInset;
	private final int bottomInset;
	private Context context;

	// 图片对象
	private Drawable backgroundDrawable;
	private Drawable lowDrawable;
	private Drawable mediumDrawable;
	private Drawable highDrawable;
	private Drawable frameDrawable;
	/**
	 * displayedLevel is the animated percentage that is drawn and printed; level is the target it
	 * climbs toward.
	 */
	private int displayedLevel = 0;
	private int level;
	private Paint textPaint;

	public BatteryBarView(Context context) {
		super(context);
		// The insets are converted from dp once, here and in the other constructors, and stay
		// fixed afterward.
		leftInset = ScreenUtil.dpToPx(context, 14);
		topInset = ScreenUtil.dpToPx(context, 13);
		bottomInset = ScreenUtil.dpToPx(context, 6);
		this.context = context;
		initResources(context);
	}

	public BatteryBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		leftInset = ScreenUtil.dpToPx(context, 14);
		topInset = ScreenUtil.dpToPx(context, 13);
		bottomInset = ScreenUtil.dpToPx(context, 6);
		initResources(context);
	}

	public BatteryBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		leftInset = ScreenUtil.dpToPx(context, 14);
		topInset = ScreenUtil.dpToPx(context, 13);
		bottomInset = ScreenUtil.dpToPx(context, 6);
		initResources(context);
	}

	private void initResources(Context context) {
		backgroundDrawable = getResources().getDrawable(2130837708);
		lowDrawable = getResources().getDrawable(2130837737);
		mediumDrawable = getResources().getDrawable(2130837739);
		highDrawable = getResources().getDrawable(2130837726);
		frameDrawable = getResources().getDrawable(2130837736);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(ScreenUtil.dpToPx(context, 20));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
			backgroundDrawable.draw(canvas);

			// The fill height scales spareHeight by displayedLevel with integer division: with
			// spareHeight 100 and displayedLevel 40, the top lands at topInset + 60, so the fill
			// covers the lower 40 pixels.
			int spareHeight = getHeight() - topInset - bottomInset; // 动态高度(背景图片去除)
			// The drawable is chosen from level, not displayedLevel, so the fill keeps one look
			// while it animates upward.
			if (level >= 0 && level <= 20) {
				lowDrawable.setBounds(leftInset, topInset + (spareHeight * (100 - displayedLevel)/100), getWidth() - leftInset,
						getHeight() - bottomInset); // 低电量
				lowDrawable.draw(canvas);
			} else if (level > 20 && level < 70) {
				mediumDrawable.setBounds(leftInset, topInset + (spareHeight * (100 - displayedLevel)/100), getWidth() - leftInset,
						getHeight() - bottomInset); // 中电量
				mediumDrawable.draw(canvas);
			} else {
				highDrawable.setBounds(leftInset, topInset + (spareHeight * (100 - displayedLevel)/100), getWidth() - leftInset,
						getHeight() - bottomInset); // 高电量
				highDrawable.draw(canvas);
			}

			frameDrawable.setBounds(leftInset, topInset, getWidth() - leftInset, getHeight() - bottomInset);// 外围边框
			frameDrawable.draw(canvas);

			String text = displayedLevel + "%"; // 显示电量百分比
			int textWidth = (int)textPaint.measureText(text);
			// The text is centered horizontally by its measured width, and its baseline sits half
			// of its ascent-plus-descent height below the vertical middle.
			canvas.drawText(text, getWidth() / 2 - textWidth / 2, getHeight() / 2 + (int) (-textPaint.ascent() + textPaint.descent()) / 2, textPaint);

			// The increment comes after drawing, and invalidate schedules the next frame; once
			// displayedLevel equals level, no more redraws are requested.
			if (displayedLevel < level) {
				displayedLevel++;
				invalidate();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Every call restarts the animation from 0, even when value equals the current level.
	 */
	public void setProgress(int value) {
		displayedLevel = 0;
		level = value;
		invalidate();
	}
}
