/*
 * Callback taking a view and an object, returning an object.
 */
package com.nd.hilauncherdev.kitset.fileselector;

import android.view.View;

public interface OnFileActionListener {
    Object onFileAction(View view, Object object);
}
