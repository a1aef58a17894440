/*
 * Sends taps in a scene action dialog to the shop screen; dialogId picks which menu layout
 * applies, and which picks the action taken on the given scene.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.DialogInterface;

/**
 * 场景操作对话框点击处理
 */
class DefaultSceneDialogListener implements DialogInterface.OnClickListener {

    final SceneShopMainActivity activity;
    final int dialogId;
    final SimpleScene scene;

    DefaultSceneDialogListener(SceneShopMainActivity activity, int dialogId, SimpleScene scene) {
        this.activity = activity;
        this.dialogId = dialogId;
        this.scene = scene;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The two not_welcome dialogs list three items: 0 applies the scene, 1 previews it and 2
        // installs it; any other index does nothing.
        if (dialogId == R.id.scene_manager_default_scene_not_welcome || dialogId == R.id.scene_manager_normal_scene_not_welcome) {
            SceneLog.logInfo("SceneShopMainActivity", "No default scene dialog, which : " + which);
            switch (which) {
                case 0:
                    activity.applyScene(scene);
                    break;
                case 1:
                    activity.showScenePreview(scene);
                    break;
                case 2:
                    activity.installScene(scene);
                    break;
            }
        }

        // The two using dialogs have no apply item, so the indexes shift: 0 previews and 1
        // installs. The two checks are independent, and a dialogId that matches neither group
        // ignores the click.
        if (dialogId == R.id.scene_manager_default_scene_using || dialogId == R.id.scene_manager_normal_scene_using) {
            SceneLog.logInfo("SceneShopMainActivity", "Default scene dialog, which : " + which);
            switch (which) {
                case 0:
                    activity.showScenePreview(scene);
                    break;
                case 1:
                    activity.installScene(scene);
                    break;
            }
        }
    }

}
