/*
 * A click listener that does nothing, used as the negative action of the import confirm dialog.
 */
package com.nd.hilauncherdev.theme.apply;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public void onClick(View arg0) {
    }
}
