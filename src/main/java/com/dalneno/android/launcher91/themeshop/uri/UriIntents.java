/*
 * Static builders of intents for theme-shop screens: tabs, theme lists and details, wallpaper
 * details, categories and topics, local resources and a web page. Most add NEW_TASK so they can be
 * started from a non-Activity context. getWallpaperTopic is the only one that also starts its
 * activity itself.
 */
package com.dalneno.android.launcher91.themeshop.uri;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalneno.android.launcher91.themeshop.activity.TSLocalResourceActivity;
import com.dalneno.android.launcher91.themeshop.theme.activity.ThemeDetailActivity;
import com.dalneno.android.launcher91.themeshop.theme.activity.ThemeListActivity;
import com.dalneno.android.launcher91.themeshop.wp.activity.WallpaperDetailActivity;
import com.dalneno.android.launcher91.themeshop.wp.activity.WallpaperListByCategoryActivity;
import com.dalneno.android.launcher91.themeshop.wp.model.Wallpaper;
import com.dalneno.android.launcher91.themeshop.wp.model.WallpaperTopic;
import com.dalneno.android.launcher91.themeshop.wp.model.WpCategory;
import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;

public class UriIntents {

    /**
     * A null or empty actTab becomes "theme". NEW_TASK is required when the context is not an
     * Activity.
     */
    public static Intent getThemeTabIntent(Context context, String actTab, int senTab) {
        Intent intent = new Intent(context, ThemeShopMainActivity.class);
        intent.putExtra(THEME_TAB, TextUtils.isEmpty(actTab) ? "theme" : actTab);
        intent.putExtra(SEN_TAB, senTab);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Puts the same extras as getThemeListByTagIdIntent, but with NEW_TASK instead of CLEAR_TOP.
     */
    public static Intent getThemeEvent(Context context, String title, String getExtra) {
        Intent intent = new Intent(context, ThemeListActivity.class);
        //title
        intent.putExtra("title", title);
        intent.putExtra("key", getExtra);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent getThemeDetailIntent(Context context, String resId, int placeId) {
        Intent intent = new Intent(context, ThemeDetailActivity.class);
        // The place id is added only when it is positive, so 0 or a negative value leaves the
        // extra absent.
        if (placeId > 0) intent.putExtra("placeId", placeId);
        intent.putExtra("themeid", resId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent getWallpaperDetailIntent(Context context, int resId, int placeId) {
        Intent intent = new Intent(context, WallpaperDetailActivity.class);
        // The detail screen gets a Wallpaper that carries only its id; it has no other data.
        Wallpaper wp = new Wallpaper();
        wp.idOfWallpaper = resId;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("wallpaper", wp);
        intent.putExtra("current_position", -1);
        // Only -1 leaves placeid out here, so 0 is still passed on. This differs from the
        // positive-only check in getThemeDetailIntent.
        if (placeId != -1) {
            intent.putExtra("placeid", placeId);
        }
        return intent;
    }

    public static Intent getWallpaperListByCateIntent(Context context, int categoryId, String categoryName) {
        Intent intent = new Intent(context, WallpaperListByCategoryActivity.class);
        WpCategory category = new WpCategory();
        category.id = categoryId;
        category.name = categoryName;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("category", category);
        // The place id is 800000 plus the category id; for example, category 12 gives 800012.
        intent.putExtra("placeid", 100000 * 8 + categoryId);
        return intent;
    }

    public static Intent getThemeListByTagIdIntent(Context context, String title, String key) {
        Intent intent = new Intent(context, ThemeListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("key", key);
        // Adds CLEAR_TOP but not NEW_TASK, so this intent needs an Activity context, or the caller
        // must add NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent getCompaignIntent(Context context, String url) {
        return getUniversalWebBrowser(context, url);
    }

    public static Intent getUniversalWebBrowser(Context context, String url) {
        Intent intent = new Intent();
        // The target is named by a class-name string inside this app's package. No flags are
        // added, so an Activity context is needed to start it.
        intent.setComponent(new ComponentName(context.getPackageName(), "com.nd.hilauncherdev.compaign.UniversalActivitiesBrowserActivity"));
        intent.putExtra("url", url);
        return intent;
    }

    public static Intent getLocalIntent(Context context, String type) {
        Intent intent = new Intent(context, TSLocalResourceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        return intent;
    }

    public static Intent getWallpaperTopic(Context context, String resId, String action) {
        Intent intent = new Intent(context, WallpaperListByCategoryActivity.class);
        WallpaperTopic topic = new WallpaperTopic();
        topic.name = action;
        // A non-numeric resId throws NumberFormatException here, before anything starts. The
        // action string is used as the topic name.
        topic.id = Integer.parseInt(resId);
        intent.putExtra("category", topic);
        intent.putExtra("catatype", "6");
        // For example, resId "7" gives topic id 7 and placeid 900007.
        intent.putExtra("placeid", topic.id + 100000 * 9);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike the other builders, this one starts the activity itself; the returned intent has
        // already been used.
        context.startActivity(intent);
        return intent;
    }

    private static final String SEN_TAB = "senTab";
    private static final String THEME_TAB = "tab";

}
