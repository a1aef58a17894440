/*
 * Binds a local scene to a grid row: for LOCAL scenes it shows the check mark only when the scene
 * is selected and writes the name to the subtitle, and other types leave the row untouched.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.view.View;

public class LocalSceneHolder extends SceneThumbnailHolder {


    public void bindSceneView(final Context context, final SimpleScene iScene, boolean longClick) {
        // 设置UI
        final SimpleScene.SceneType type = iScene.sceneType;
        final boolean isCurrentScene = iScene.selected;
        switch (type) {
            case LOCAL:
                // 设置本地Scene
                int checkVisibility = isCurrentScene ? View.VISIBLE : View.GONE;
                checkView.setVisibility(checkVisibility);
                subtitleView.setText(iScene.name);
                break;
            default:
                break;
        }

    }

}
