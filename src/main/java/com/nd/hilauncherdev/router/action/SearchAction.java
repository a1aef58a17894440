/*
 * Synchronous router action that opens SearchActivity from the launcher for a result. With a
 * non-empty hotkey it passes that hot key, plus its numeric type when given. Otherwise it requests
 * focus instead. The return value is always null.
 */
package com.nd.hilauncherdev.router.action;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalneno.android.launcher91.louterlib.router.BaseAction;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.search.SearchActivity;

import java.util.HashMap;

public class SearchAction extends BaseAction {
    @Override
    public boolean isAsyn(Context context) {
        return false;
    }

    @Override
    public String invoke(Context context, HashMap map) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("from", 1);
        // Map values are cast to String, so a value of another type throws ClassCastException.
        String hotkey = (String) map.get("hotkey");
        String keyType = (String) map.get("keyType");

        if (!TextUtils.isEmpty(hotkey)) {
            intent.putExtra("searchHotKey", true);
            intent.putExtra("hotKey", hotkey);
            if (!TextUtils.isEmpty(keyType)) {
                // keyType must be a decimal integer string such as "2"; anything else makes
                // parseInt throw NumberFormatException before the activity starts.
                intent.putExtra("hotKey_type", Integer.parseInt(keyType));
            }
        } else {
            intent.putExtra("focusable", true);
        }
        // The activity is started from the launcher instance, not from the passed context, with
        // request code 11005.
        ActivityUtils.startActivityForResult(LauncherImageUtil.getLauncher(), intent, 11005);
        return null;
    }
}
