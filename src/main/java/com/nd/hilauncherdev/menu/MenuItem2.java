package com.nd.hilauncherdev.menu;

import android.graphics.Bitmap;

/**
 * One grid entry of a popup menu: its key (see MenuKeys), icon and label.
 */
public class MenuItem2 {

    public String key;
    public Bitmap icon;
    public String title;
}
