/*
 * Extends the theme-shop page view so the font menu view follows the result of the page's data
 * load: it is shown after a successful load and removed from the layout after a failed one.
 */
package com.dalneno.android.launcher91.themeshop.font.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.wp.view.TSPageView;

public class FontPageView extends TSPageView {
	
	private View mMenuView;

	public FontPageView(Context context) {
		super(context);
	}

	public FontPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Bound after inflation; both load callbacks below dereference it, so they must not arrive
		// before this runs.
		mMenuView = findViewById(R.id.view_ts_font_menu_view);
	}
	
	@Override
	public void onInitDataSuccessfully() {
		super.onInitDataSuccessfully();
		mMenuView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onInitDataFailed() {
		super.onInitDataFailed();
		mMenuView.setVisibility(View.GONE);
	}
}
