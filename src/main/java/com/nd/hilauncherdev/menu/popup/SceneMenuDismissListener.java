package com.nd.hilauncherdev.menu.popup;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

class SceneMenuDismissListener implements PopupWindow.OnDismissListener {

    final SceneMenu sceneMenu;

    SceneMenuDismissListener(SceneMenu sceneMenu) {
        this.sceneMenu = sceneMenu;
    }

    @Override
    public void onDismiss() {
        // Fades the mask out only if it is visible. It is set to GONE right away while the fade
        // animation is started.
        if (sceneMenu.launcher.getMaskView().getVisibility() == View.VISIBLE) {
            sceneMenu.launcher.getMaskView().startAnimation(
                    AnimationUtils.loadAnimation(sceneMenu.launcher,
                            2130968616));
            sceneMenu.launcher.getMaskView().setVisibility(View.GONE);
        }
    }
}
