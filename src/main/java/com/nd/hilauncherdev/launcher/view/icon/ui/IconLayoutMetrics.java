/*
 * Holds the pixel sizes and paints that icon layout and drawing read. They are taken once from
 * dimension resources, LauncherDimens, SettingsPreference and dp conversions when
 * IconLayoutCache.getMetrics first creates this object.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.config.LauncherDimens;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;

public class IconLayoutMetrics {
	final IconLayoutCache owner;

	public int smallIconSize;
	public int mediumIconSize;
	public int largeIconSize;
	public int minPadding;
	public int textDrawPadding;
	public int textSize;
	public int themeAlpha;
	public int textAlpha;
	public Paint tabTextPaint;
	public int fontHeight;
	public RectF bounds;

	public Paint framePaint;

	public int badgeOffsetX;

	public int badgeOffsetY;

	public int badgeInset;

	public int badgeGap;

	public int badgeMargin;

	public int badgeRadius;

	public int badgeStroke;

	public int labelOffset;

	public int labelGap;

	public IconLayoutMetrics(IconLayoutCache owner, Context context) {
		this.owner = owner;
		bounds = new RectF();

		// These three sizes match the small, medium and large presets of
		// IconModeHelper.setIconMode, and refreshLayouts uses them for the three layouts.
		smallIconSize = LauncherDimens.getIconSize(context);
		largeIconSize = LauncherDimens.getBackgroundSize(context);
		mediumIconSize = LauncherDimens.getIconBigSizeDefault(context);
		minPadding = context.getResources().getDimensionPixelSize(R.dimen.min_padding);
		textDrawPadding = context.getResources().getDimensionPixelSize(R.dimen.text_drawpadding);
		textSize = LauncherDimens.getTextSize(context);
		// themeAlpha holds the font color preference, and textAlpha is derived from it through
		// ColorUtil.invertColor with 255.
		themeAlpha = SettingsPreference.getInstance().getFontAppColor();
		textAlpha = ColorUtil.invertColor(255, themeAlpha);

		tabTextPaint = new Paint();
		tabTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.frame_viewpager_tab_textsize));
		tabTextPaint.setColor(0xFFFFFFFF);
		tabTextPaint.setAntiAlias(true);
		// Tab text line height, floored at LauncherConstants.defaultFontMeasureSize so a very
		// small measure never reaches the layout math.
		fontHeight = tabTextPaint.getFontMetricsInt(null);
		// 增加保护机制。
		if (fontHeight < LauncherConstants.defaultFontMeasureSize) {
			fontHeight = LauncherConstants.defaultFontMeasureSize;
		}

		// Created without a text size; refreshLayouts sets its size from the font preference
		// before measuring.
		framePaint = new Paint();

		// The badge and label offsets below are given in dp and converted once to pixels for the
		// current display density.
		badgeOffsetX = ScreenUtil.dpToPx(context, 20.0f);
		badgeOffsetY = ScreenUtil.dpToPx(context, 5.0f);
		badgeInset = ScreenUtil.dpToPx(context, 1.0f);
		badgeGap = ScreenUtil.dpToPx(context, 3.0f);
		badgeMargin = ScreenUtil.dpToPx(context, 3.0f);
		badgeRadius = ScreenUtil.dpToPx(context, 4.0f);
		badgeStroke = ScreenUtil.dpToPx(context, 1.0f);
		labelOffset = ScreenUtil.dpToPx(context, 4.0f);
		labelGap = ScreenUtil.dpToPx(context, 4.0f);
	}
}
