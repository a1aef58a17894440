package com.nd.hilauncherdev.folder.v8;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog that DialogBuilder fills with its layout.
 */
public class FolderDialog extends Dialog {

    public FolderDialog(Context context, int theme) {
        super(context, theme);
    }
}
