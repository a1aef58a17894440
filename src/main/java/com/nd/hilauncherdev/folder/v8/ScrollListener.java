/*
 * Callback for scroll changes, given new x/y then previous x/y offsets.
 */
package com.nd.hilauncherdev.folder.v8;

import android.widget.ScrollView;

public interface ScrollListener {

    void onScroll(ScrollView scrollView, int x, int y, int oldX, int oldY);
}
