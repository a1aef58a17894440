package com.nd.hilauncherdev.framework;

import android.content.DialogInterface;

/**
     * DialogListener that does nothing when button is clicked
     */
    final class NoOpDismissListener implements DialogInterface.OnClickListener {
        /**
         * Gives the negative button a non-null listener that does nothing on click.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }
