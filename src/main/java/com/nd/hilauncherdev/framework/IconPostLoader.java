/*
 * Loads one app's icon in the background and posts a callback to the given handler once the icon
 * is set. When the intent resolves, the icon is cached through the launcher icon cache. When it
 * does not, an existing bitmap is kept; failing that, the applied scene's recommend icon is tried,
 * then the recommend default icon.
 */
package com.nd.hilauncherdev.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.LauncherIconCache;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.recommend.RecommendManager;
import com.nd.hilauncherdev.recommend.RecommendMeta;
import com.nd.hilauncherdev.scene.SceneData;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.theme.ThemeManager2;

final class IconPostLoader implements Runnable {

    final AppInfo item;

    final Context context;

    final Handler handler;

    final Runnable callback;

    IconPostLoader(AppInfo item, Context context, Handler handler, Runnable callback) {

        this.item = item;
        this.context = context;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {

        // Items without an intent or component name are skipped, and the callback is never posted
        // for them.
        if (item.intent == null || item.componentName == null) {
            return;
        }

        PackageManager manager = context.getPackageManager();
        LauncherIconCache iconCache = (LauncherIconCache) LauncherImageUtil.getIconCache();
        ResolveInfo info = PackageUtils.resolveActivity(item.intent, manager);

        if (info == null) {

            if (item.iconBitmap == null) {
                SceneData scene = SceneManager.getInstance(context).getAppliedScene();
                if (scene != null) {
                    // Any failure here, such as no recommend meta for this component or a drawable
                    // that is not a BitmapDrawable, is swallowed and leaves the bitmap null for
                    // the fallback below.
                    try {
                        RecommendMeta meta = scene.getRecommendMeta(item.componentName);
                        Drawable drawable = ThemeManager2.getInstance().getIconLoader()
                                .loadIcon(meta.appIcon, false, false);
                        item.iconBitmap = ((BitmapDrawable) drawable).getBitmap();
                    } catch (Exception e) {

                    }
                }
            }

            // Also reached when no scene is applied or the scene lookup failed.
            if (item.iconBitmap == null) {
                item.iconBitmap = RecommendManager.getDefaultIcon(context, item.componentName);
            }

            // Both branches post the callback, so it runs on the handler's thread after the icon
            // is ready.
            handler.post(callback);
        }
        else {
            iconCache.cacheIcon(item, info);
            handler.post(callback);
        }
    }
}
