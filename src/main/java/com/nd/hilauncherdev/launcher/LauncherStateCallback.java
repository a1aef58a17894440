/*
 * Contract for a mode switch with optional animation, a count, a boolean flag and a reset; the
 * constants name the mode and flag values.
 */
package com.nd.hilauncherdev.launcher;

public interface LauncherStateCallback {

	public static final int MODE_DEFAULT = 0;

	public static final int MODE_ALTERNATE = 1;

	public static final int FLAG_CLEAR = 0;

	public static final int FLAG_SET = 1;

	int getMode();

	void setMode(boolean animate);

	int getCount();

	void setFlag(boolean flag);

	void reset();
}
