/*
 * Static helpers for shortcut icons: one returns the first recommended app for icon strings
 * carrying the dial action, and the other looks up a drawable resource id by name in this package.
 */
package com.nd.hilauncherdev.app.activity;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.launcherbussinesssdk.recommend.RecommendManager;
import com.nd.android.launcherbussinesssdk.recommend.model.RecommendAppItem;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;

import java.util.List;

public class ShortcutIconHelper {

    public final static String PREFIX_FILE = "file:";
    public final static String PREFIX_DRAWABLE = "drawable:";

    public static RecommendAppItem findDialItem(Context context, String icon) {
        RecommendAppItem dj = null;
        // Returns null when ads are hidden, the icon string is empty or lacks the dial action, or
        // no recommended app with purpose 604 exists.
        if (!LauncherUtils.isAdsHidden(context) &&
        		!TextUtils.isEmpty(icon) &&
                icon.contains("action=android.intent.action.DIAL")) {
            List<RecommendAppItem> listDj = RecommendManager.getInstance().getAppsByPurpose(604);
            if (listDj != null && listDj.size() > 0) {
                dj = listDj.get(0);
            }
        }
        return dj;
    }

    public static int getDrawableId(Context ctx, String iconName) {
        // getIdentifier returns 0 when no drawable with that name exists in this package, so
        // callers should treat 0 as "not found".
        int iconId = ctx.getResources().getIdentifier(iconName, "drawable", ctx.getPackageName());
        return iconId;
    }

}
