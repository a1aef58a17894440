/*
 * Reads the finger effect icon from the scene theme whose id is the item's id, caches it in the
 * shared icon cache, and posts an EffectIconSetTask to the sliding view's handler to show it in
 * the image view. When no icon is found, nothing is cached or posted.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nd.hilauncherdev.launcher.edit.items.model.EditItem;
import com.nd.hilauncherdev.theme.info.SceneTheme;

class EffectIconLoadTask implements Runnable {
    final LauncherEditSlidingView slidingView;
    final EditItem item;
    final ImageView imageView;

    EffectIconLoadTask(LauncherEditSlidingView slidingView, EditItem item, ImageView imageView) {
        this.slidingView = slidingView;
        this.item = item;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        try {
            final SceneTheme sceneTheme = new SceneTheme(slidingView.getContext(), item.getItemId());

            Drawable drawable = sceneTheme.getDrawable("finger_effect_icon");
            if (drawable != null) {
                // Cache key example: a theme id of "abc" is stored as "abc_effect_icon".
                LauncherEditSlidingView.iconCache.put(sceneTheme.getThemeId() + "_effect_icon", drawable);

                // UI更新部分
                slidingView.handler.post(new EffectIconSetTask(this, drawable));
            }
        } catch (Exception e) {
            // Errors, including out-of-memory, are only printed and leave the image view
            // unchanged.
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
