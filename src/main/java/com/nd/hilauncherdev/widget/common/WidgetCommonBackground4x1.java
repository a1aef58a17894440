/*
 * LinearLayout whose background follows the current theme. It loads once after inflation and again
 * whenever ThemeRefreshNotifier calls onRefresh, and it is registered for refreshes only while
 * attached. Background4x1Loader fetches the drawable through ThreadUtil2.runInBackground and
 * applies it through the handler field.
 */
package com.nd.hilauncherdev.widget.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshListener;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshNotifier;

public class WidgetCommonBackground4x1 extends LinearLayout implements
		ThemeRefreshListener {

	Handler handler;

	public WidgetCommonBackground4x1(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	public WidgetCommonBackground4x1(Context context) {
		super(context);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		ThemeRefreshNotifier.getInstance().addListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		ThemeRefreshNotifier.getInstance().removeListener(this);
		// Detaching the background's callback on removal keeps it from holding on to this view.
		Drawable drawable = getBackground();
		if (drawable != null) {
			drawable.setCallback(null);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		onRefresh();
	}

	@Override
	public void onRefresh() {

		// getHandler returns null before the view is attached, as it is at the first load from
		// onFinishInflate; a new Handler is then bound to the calling thread's Looper.
		handler = getHandler();
		if (handler == null) {
			handler = new Handler();
		}
		ThreadUtil2.runInBackground(new Background4x1Loader(this));
	}

}
