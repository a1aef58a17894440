package com.nd.hilauncherdev.settings.custom;

/**
 * Told by CustomDialogPreference which button closed its dialog.
 */
public interface DialogCloseListener {

    void onPositiveClose();

    void onNegativeClose();
}
