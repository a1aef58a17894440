/*
 * Callback interface with one hook for hiding a view and one for showing it.
 */
package com.nd.hilauncherdev.folder.anim;

import android.view.View;

public interface ViewAnimationCallback {
    void onHide(View view);

    void onShow(View view);
}
