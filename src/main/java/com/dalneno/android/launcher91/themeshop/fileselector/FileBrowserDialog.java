package com.dalneno.android.launcher91.themeshop.fileselector;

import android.content.Context;

import com.nd.hilauncherdev.kitset.fileselector.FileSelectorDialog;
import com.nd.hilauncherdev.kitset.fileselector.OnFileClickListener;

import java.io.FileFilter;

/**
 * File selector opened from a screen's onCreateDialog; the screen itself, when it is an
 * OnFileClickListener, gets the chosen file.
 */
public class FileBrowserDialog extends FileSelectorDialog {

    public FileBrowserDialog(Context context, String title, String path, FileFilter filter) {
        super(context, title, path, filter);
        if (context instanceof OnFileClickListener) {
            setOnFileClickListener((OnFileClickListener) context);
        }
    }
}
