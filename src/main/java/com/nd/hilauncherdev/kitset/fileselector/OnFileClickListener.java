/*
 * Callback FileSelectorDialog calls with the tapped view and chosen path.
 */
package com.nd.hilauncherdev.kitset.fileselector;

import android.view.View;

public interface OnFileClickListener {

    Object onClickFile(View view, Object object);
}
