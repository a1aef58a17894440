/*
 * Line-mode indicator that loads its track and highlight drawables from the current theme. It
 * reloads them whenever ThemeRefreshNotifier signals a refresh while the view is attached.
 */
package com.nd.hilauncherdev.framework.view.commonsliding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.apply.ThemeDrawables;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshNotifier;

/**
 * 横线轨道视图
 */
public class LineLightbar extends BaseLineLightbar {
	
	public LineLightbar(Context context) {
		super(context);
	}

	public LineLightbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineLightbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initSpacing() {
		onRefresh();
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
	}

	@Override
	public void onRefresh() {
		// Only slot 0 is filled, so the base class draws just the full-width track and the
		// highlight; slots 1 and 2 stay null and are skipped.
		Drawable[] drawables = new Drawable[3];
		drawables[0] = ThemeManager2.getInstance().getDrawable("launcher_light_line");
		setLines(drawables);
		setHighLine(ThemeDrawables.getHomeLightIcon(getContext()));
	}
	
}
