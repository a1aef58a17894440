/*
 * Callback for long clicks on an item, given its view, data and an extra string.
 */
package com.nd.hilauncherdev.drawer.view.search;

import android.view.View;

public interface ItemActionListener {

    boolean onItemLongClick(View view, Object data, String extra);
}
