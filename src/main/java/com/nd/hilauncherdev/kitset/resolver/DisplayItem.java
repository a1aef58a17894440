/*
 * One row of the chooser list: the resolve info, its main and second labels, and an icon that
 * stays null until the adapter first binds the row and caches it here.
 */
package com.nd.hilauncherdev.kitset.resolver;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

final class DisplayItem {
	ResolveInfo info;
	CharSequence label;
	CharSequence extraLabel;
	Drawable icon;
	final ResolverActivityMi owner;

	DisplayItem(ResolverActivityMi context, ResolveInfo info, CharSequence label,
			CharSequence extraLabel, Intent resolvedIntent) {
		this.owner = context;
		this.info = info;
		this.label = label;
		this.extraLabel = extraLabel;
	}
}
