/*
 * Holds the two child views of one list row so that a recycled row skips the lookups.
 */
package com.nd.hilauncherdev.settings.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
	public TextView titleView;
	public ImageView iconView;
}
