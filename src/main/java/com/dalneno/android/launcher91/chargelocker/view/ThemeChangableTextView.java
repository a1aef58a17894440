/*
 * A text view whose text color follows the current theme. The color is found with a key read from
 * the ThemeStyle XML attribute. After inflation it applies the theme once and registers with
 * ThemeChangeManager, so later onApplyTheme calls recolor it.
 */
package com.dalneno.android.launcher91.chargelocker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalneno.android.launcher91.chargelocker.R;
import com.dalneno.android.launcher91.chargelocker.theme.ThemeChangeListener;
import com.dalneno.android.launcher91.chargelocker.theme.ThemeChangeManager;
import com.dalneno.android.launcher91.chargelocker.theme.ThemeResourceWrapper;

public class ThemeChangableTextView extends TextView implements ThemeChangeListener{
	
	private String mKey;
	/**
	 * This constructor reads no attributes, so mKey stays null and onApplyTheme does nothing.
	 */
	public ThemeChangableTextView(Context context) {
		super(context);
	}
	
	public ThemeChangableTextView(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}

	public ThemeChangableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ThemeStyle);
		this.mKey = array.getString(R.styleable.ThemeStyle_key);
		array.recycle();
	}
	
	@Override
	protected void onFinishInflate() {
		// onFinishInflate runs only for views inflated from XML, so views created in code are
		// never registered.
		super.onFinishInflate();
		onApplyTheme();
		ThemeChangeManager.getInstance().registerListener(this);
	}
	
	@Override
	public void onApplyTheme() {
		if(!TextUtils.isEmpty(mKey)){
			String color = ThemeResourceWrapper.getInstance(getContext()).getThemeText(mKey);
			if(!TextUtils.isEmpty(color)){
				// Only theme values containing '#' are parsed as colors. Other values leave the
				// current color unchanged.
				if(color.contains("#")){
					setTextColor(Color.parseColor(color));
				}
			}
		}
	}
}
