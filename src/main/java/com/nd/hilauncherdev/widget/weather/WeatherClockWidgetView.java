/*
 * A linear layout that finds a child WidgetControl once inflated and registers itself as the
 * long-click listener on both that child and itself. It consumes every long press.
 * applyDisplayMode and applyTheme forward to the child's setStyle and setOrientation, and do
 * nothing before onFinishInflate has run.
 */
package com.nd.hilauncherdev.widget.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.weather.widget.WidgetControl;

public class WeatherClockWidgetView extends LinearLayout implements
		View.OnLongClickListener {

	private WidgetControl clockView;

	public WeatherClockWidgetView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WeatherClockWidgetView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The id must be present in the inflated layout, because the next line dereferences the
		// result.
		clockView = (WidgetControl) findViewById(2131167497);

		clockView.setOnLongClickListener(this);

		this.setOnLongClickListener(this);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onLongClick(View view) {
		// Returning true consumes the long press, so no default long-click handling follows.
		return true;
	}

	/**
	 * The null check covers calls made before inflation has finished.
	 */
	public void applyDisplayMode(int mode) {
		if (clockView != null) {
			clockView.setStyle(mode);
		}
	}

	public void applyTheme(int orientation) {
		if (clockView != null) {
			clockView.setOrientation(orientation);
		}
	}
}
