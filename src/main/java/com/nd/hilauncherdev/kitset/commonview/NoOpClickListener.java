/*
 * Dialog click listener that does nothing, for places that need a non-null listener.
 */
package com.nd.hilauncherdev.kitset.commonview;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
