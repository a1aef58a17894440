/*
 * Holds one row of ResolveListAdapter. A row is either a resolved activity with a label and an
 * optional subtitle, or, when header is true, a recommended app that is not installed. For such a
 * row, subtitle holds the package name and status and progress track its download.
 */
package com.nd.hilauncherdev.app;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.nd.android.launcherbussinesssdk.recommend.model.RecommendAppItem;

public final class ResolveItem {

    final ResolveListAdapter owner;

    Drawable icon;
    ResolveInfo resolveInfo;
    CharSequence label;
    CharSequence subtitle;
    Intent intent;
    public boolean header;
    public CharSequence iconPath;
    public CharSequence url;
    public RecommendAppItem appInfo;
    public int status;
    public int progress;

    ResolveItem(ResolveListAdapter parent, ResolveInfo resolveinfo, CharSequence charsequence, CharSequence charsequence1, Intent intent, boolean flag, CharSequence charsequence2, CharSequence charsequence3) {
        owner = parent;
        // A new row starts at status 6, which startDownload treats as ready to start a download.
        status = 6;
        resolveInfo = resolveinfo;
        label = charsequence;
        subtitle = charsequence1;
        this.intent = intent;
        header = flag;
        iconPath = charsequence2;
        url = charsequence3;
    }
}
