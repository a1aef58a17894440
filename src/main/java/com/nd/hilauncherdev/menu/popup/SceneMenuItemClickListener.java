package com.nd.hilauncherdev.menu.popup;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.framework.view.prompt.PromptView;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.menu.SystemSettingsActivity;
import com.nd.hilauncherdev.menu.share.screenshot.LauncherShareTool;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.settings.scene.HomeSceneModeSettingsActivity;

class SceneMenuItemClickListener implements AdapterView.OnItemClickListener {

    final SceneMenu sceneMenu;

    SceneMenuItemClickListener(SceneMenu sceneMenu) {
        this.sceneMenu = sceneMenu;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The popup closes on every tap, even when the tapped item turns out not to be allowed.
        sceneMenu.popupWindow.dismiss();

        if (view instanceof PromptView) {
            ((PromptView) view).dismissPrompt(1);
        }

        // A disallowed position does nothing beyond closing the popup and clearing any prompt.
        if (!sceneMenu.isItemAllowed(position))
            return;
        // Positions follow the order of MenuKeys.keys as built in SceneMenu.initGridView.
        switch (position) {
        case 0:
            sceneMenu.launcher.openAppList();
            break;
        case 1:
            sceneMenu.launcher.getPreviewController().showPreview(0);
            break;
        case 2:
             // Screenshots need external storage. Without it, only a toast is shown.
             if (!DeviceUtils.hasExternalStorage()) {
                 ToastUtil.showToast(sceneMenu.launcher, 2131297438);
            } else {
                new LauncherShareTool(sceneMenu.launcher).startScreenShot();
            }
            break;
        case 3:
            Intent intent = new Intent(sceneMenu.launcher, SystemSettingsActivity.class);
            // NEW_TASK lets the settings screen start in its own task rather than on top of the
            // launcher.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            sceneMenu.launcher.startActivity(intent);
            break;
        case 4:
           //情景模式设置
            Intent settingsIntent = new Intent();
            settingsIntent.setClass(sceneMenu.launcher, HomeSceneModeSettingsActivity.class);
            sceneMenu.launcher.startActivity(settingsIntent);
            break;
        case 5:
            SceneManager.showConfirmDialog(sceneMenu.launcher);
            break;

        default:
            break;
        }
    }
}
