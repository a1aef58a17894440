package com.nd.hilauncherdev.framework;

import android.content.DialogInterface;

/**
     * DialogListener that dismiss the dialog when button is clicked
     */
    final class NoOpDismissClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Closes the dialog and does nothing else.
            dialog.dismiss();
        }
    }
