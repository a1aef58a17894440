/*
 * Binds an online scene to a grid row by writing its name to the subtitle; rows for any other
 * scene type are left as they are.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;

public class OnlineSceneHolder extends SceneThumbnailHolder {

    public void bindSceneView(Context context, SimpleScene iScene, boolean longClick) {
        // 设置UI
        final SimpleScene.SceneType type = iScene.sceneType;
        switch (type) {
            case ONLINE:
                // 设置在线Scene
                subtitleView.setText(iScene.name);
                break;
            default:
                break;
        }

    }

}
