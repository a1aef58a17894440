/*
 * Resolves a drawable's resource id from its name in this package; getIdentifier returns 0 if none
 * matches.
 */
package com.dalneno.android.launcher91.themeshop.util;

import android.content.Context;

public class ReflectUtil {

    public static int getDrawableIdByName(Context context, String drawable) {
        int identifier = context.getResources().getIdentifier(drawable, "drawable", context.getPackageName());
        return identifier;
    }
}
