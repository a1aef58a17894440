/*
 * Loads a scene's thumbnail for a grid row: from the installed app when its package is installed,
 * otherwise from the .apk named after the package in SceneManager.pluginDir. A drawable that is
 * found is kept on the scene as a weak reference and posted to the row through SceneIconApplier;
 * when none is found, nothing happens.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.scene.SceneManager;

import java.io.File;
import java.lang.ref.WeakReference;

class SceneIconLoader implements Runnable {
    final SceneThumbnailHolder holder;

    final Context context;

    final SimpleScene scene;

    final Handler handler;

    SceneIconLoader(SceneThumbnailHolder holder, Context context, SimpleScene scene, Handler handler) {
        this.holder = holder;
        this.context = context;
        this.scene = scene;
        this.handler = handler;
    }

    public void run() {
        Drawable thumbDrawable = null;
        if (PackageUtils.isAppInstalled(context,
                scene.packageName)) {
            thumbDrawable = SceneOperator.loadThirdPartyDrawable(context, scene.packageName, SimpleScene.THUMBNAIL_DIR);
        } else {
            File sceneFile = new File(SceneManager.pluginDir, scene.packageName + ".apk");
            // The archive entry name is THUMBNAIL_DIR followed by .jpg, looked up inside
            // pluginDir/packageName.apk.
            String iconName = SimpleScene.THUMBNAIL_DIR + ".jpg";
            thumbDrawable = SceneOperator.loadDrawableFromZip(context, sceneFile.getAbsolutePath(),
                    iconName);
        }
        if (thumbDrawable != null) {
            scene.thumbnailRef = new WeakReference<Drawable>(thumbDrawable);
            handler.post(new SceneIconApplier(this, thumbDrawable));
        }

    }

}
