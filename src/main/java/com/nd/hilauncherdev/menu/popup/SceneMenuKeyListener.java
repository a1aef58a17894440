package com.nd.hilauncherdev.menu.popup;

import android.view.KeyEvent;
import android.view.View;

class SceneMenuKeyListener implements View.OnKeyListener {

    final SceneMenu sceneMenu;

    SceneMenuKeyListener(SceneMenu sceneMenu) {
        this.sceneMenu = sceneMenu;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // A Menu key press closes the open popup. Returning false still passes the key on to other
        // handlers.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU
                && sceneMenu.popupWindow.isShowing()) {
            sceneMenu.popupWindow.dismiss();
        }

        return false;
    }
}
