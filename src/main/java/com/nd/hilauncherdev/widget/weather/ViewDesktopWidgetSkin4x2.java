/*
 * A 4x2 weather widget view that differs from the 4x1 one only in its widget type, skin name and
 * skin resource id. initViewParams overrides the base defaults, applyColorType delegates to
 * loadSkin, and the skin loader and builder are held in fields with a lazily created loader.
 * Refresh and release pass straight to the base, and clicks do nothing.
 */
package com.nd.hilauncherdev.widget.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RemoteViews;

import com.nd.hilauncherdev.weather.widget.WeatherWidgetUpdater;
import com.nd.hilauncherdev.weather.widget.render.SkinLoader;
import com.nd.hilauncherdev.weather.widget.view.WeatherWidgetView;

@RemoteViews.RemoteView
public class ViewDesktopWidgetSkin4x2 extends WeatherWidgetView implements
		View.OnClickListener {

	private SkinLoader widgetSkinInfo;
	private WeatherWidgetUpdater widgetBuilder;

	public ViewDesktopWidgetSkin4x2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewDesktopWidgetSkin4x2(Context context) {
		super(context);
	}

	@Override
	protected void initViewParams() {
		super.initViewParams();

		// Runs after the base initialisation so it takes precedence; type 1 here against 0 in the
		// 4x1 view, with identical view ids.
		widgetType = 1;
		citySearchViewId = 2131167495;
		rootViewId = 2131167496;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void applyColorType(int colorType) {
		super.loadSkin(colorType, "widget_panda_4x2", 2130903617);
	}

	@Override
	public SkinLoader getWidgetSkinInfo() {
		// Lazy creation on first request; a later setWidgetSkinInfo(null) makes the next call
		// build a new, empty loader.
		if (widgetSkinInfo == null) {
			widgetSkinInfo = new SkinLoader();
		}
		return widgetSkinInfo;
	}

	@Override
	public void setWidgetSkinInfo(SkinLoader skinInfo) {
		widgetSkinInfo = skinInfo;
	}

	@Override
	public WeatherWidgetUpdater getWidgetBuilder() {
		// Returns null if no builder has been set yet.
		return widgetBuilder;
	}

	@Override
	public void setWidgetBuilder(WeatherWidgetUpdater widgetBuilder) {
		this.widgetBuilder = widgetBuilder;
	}

	@Override
	public int getLayoutId() {
		int id = 0;
		return id;
	}

	@Override
	public void refresh() {
		super.refresh();
	}

	@Override
	public void release() {
		super.release();
	}
}
