/*
 * Cancel-button handler for the sort dialog; it dismisses the popup stored on the drawer view
 * shared through the menu listener.
 */
package com.nd.hilauncherdev.drawer.view;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
  DialogDismissListener(MenuClickListener dialogListener) {
    this.menuListener = dialogListener;
  }

  final MenuClickListener menuListener;

  @Override
  public void onClick(View v) {
    menuListener.drawerView.classifyPopup.dismiss();
  }
}
