/*
 * An image view that shows one clock digit. It sets a theme key made of a prefix string resource
 * plus the digit; ThemeChangableImageView resolves that key.
 */
package com.dalneno.android.launcher91.chargelocker.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalneno.android.launcher91.chargelocker.R;

public class TimeImageView extends ThemeChangableImageView {

	private String mKeyPrefix;

	public TimeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public TimeImageView(Context context) {
		super(context);
		init(context);
	}
	
	public TimeImageView(Context context, AttributeSet attrs){
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		mKeyPrefix = context.getString(R.string.panda_ssaver_time_prefix);
	}

	public void setTimeNum(int num) {
		// Values outside 0 to 9 are ignored and the previous image stays. For example, 7 sets the
		// key to the prefix followed by "7".
		if (num < 0 || num > 9)
			return;
		String key = mKeyPrefix + num;
		setKey(key);
	}

}
