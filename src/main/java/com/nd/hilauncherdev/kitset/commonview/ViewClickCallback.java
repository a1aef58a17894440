/*
 * One-method callback that receives the clicked view through onViewClick.
 */
package com.nd.hilauncherdev.kitset.commonview;

import android.view.View;

public interface ViewClickCallback {
    void onViewClick(View view);
}
