/*
 * Image view that reports each size change to an optional Handler: onSizeChanged sends a message
 * whose arg1 is the new width. Nothing is sent until setHandler is called, and the height is not
 * included.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AutoResizeImageView extends ImageView {
	private Handler handler;

	public AutoResizeImageView(Context context) {
		super(context);
	}

	public AutoResizeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoResizeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (handler != null) {
			final Message m = handler.obtainMessage();
			m.arg1 = w;
			handler.sendMessage(m);
		}
	}
}
