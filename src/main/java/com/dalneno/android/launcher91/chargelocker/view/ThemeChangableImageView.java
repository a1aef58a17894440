package com.dalneno.android.launcher91.chargelocker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalneno.android.launcher91.chargelocker.R;
import com.dalneno.android.launcher91.chargelocker.theme.ThemeChangeListener;
import com.dalneno.android.launcher91.chargelocker.theme.ThemeChangeManager;
import com.dalneno.android.launcher91.chargelocker.theme.ThemeResourceWrapper;

/**
 * ImageView whose image is taken from the theme entry named by the ThemeStyle key attribute, or
 * from the drawable of that name when the theme has none.
 */
public class ThemeChangableImageView extends ImageView implements ThemeChangeListener {

	private String mKey;

	public ThemeChangableImageView(Context context) {
		super(context);
	}

	public ThemeChangableImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ThemeChangableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ThemeStyle);
		this.mKey = array.getString(R.styleable.ThemeStyle_key);
		array.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		onApplyTheme();
		ThemeChangeManager.getInstance().registerListener(this);
	}

	public void setKey(String key) {
		this.mKey = key;
		onApplyTheme();
	}

	@Override
	public void onApplyTheme() {
		if (!TextUtils.isEmpty(mKey)) {
			Drawable drawable = ThemeResourceWrapper.getInstance(getContext()).getKeyDrawable(mKey, false, true);
			if (drawable != null) {
				setImageDrawable(drawable);
			}
		}
	}
}
