/*
 * Infers whether the soft keyboard is open from the bottom coordinate this layout receives in
 * onLayout. It keeps the largest bottom seen as the full height, treats any smaller bottom as the
 * keyboard being shown, and treats a return to the full height as hidden. Each state goes as a
 * negative byte code to the one listener set through setOnKeyboardStateChangedListener. That
 * listener must be set before the first layout to receive STATE_UNKNOWN.
 */
package com.nd.hilauncherdev.settings.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardListenRelativeLayout extends RelativeLayout {
	/**
	 * These codes are widened to int when passed to onKeyboardStateChanged, and
	 * KeyboardStateHandler switches on them.
	 */
	public static final byte STATE_UNKNOWN = -1;
	public static final byte KEYBOARD_HIDDEN = -2;
	public static final byte KEYBOARD_SHOWN = -3;

	private boolean initialized = false;
	private boolean keyboardShown = false;
	private int fullHeight;
	private OnKeyboardStateChangedListener keyboardListener;

	public KeyboardListenRelativeLayout(Context context) {
		super(context);
	}

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnKeyboardStateChangedListener(
			OnKeyboardStateChangedListener listener) {
		keyboardListener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (!initialized) {
			initialized = true;
			// The first layout's bottom is taken as the keyboard-free height; because b equals it,
			// no shown or hidden code follows on this pass.
			fullHeight = b;
			if (keyboardListener != null) {
				keyboardListener.onKeyboardStateChanged(STATE_UNKNOWN);
			}
		} else {
			// Keeps the tallest bottom seen, e.g. a bottom of 1200 followed by 1500 makes 1500 the
			// full height.
			fullHeight = fullHeight < b ? b : fullHeight;
		}

		// KEYBOARD_SHOWN is sent on every layout pass while b is below the full height, not only
		// when it changes; e.g. full 1200 and b 700 reports shown.
		if (initialized && fullHeight > b) {
			keyboardShown = true;
			if (keyboardListener != null) {
				keyboardListener.onKeyboardStateChanged(KEYBOARD_SHOWN);
			}
		}

		// The keyboardShown flag makes HIDDEN fire once, when the bottom climbs back to the full
		// height after a shown state.
		if (initialized && keyboardShown && fullHeight == b) {
			keyboardShown = false;
			if (keyboardListener != null) {
				keyboardListener.onKeyboardStateChanged(KEYBOARD_HIDDEN);
			}
		}
	}

}
