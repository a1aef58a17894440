/*
 * Redirects to the theme shop's wallpaper tab and closes itself at once, so this screen never
 * shows any UI of its own.
 */
package com.nd.hilauncherdev.myphone.mywallpaper.online;

import android.app.Activity;
import android.os.Bundle;

import com.dalneno.android.launcher91.themeshop.uri.UriIntents;

/**
 * 跳转到主题商店的壁纸页
 *
 */
public class OnlineWallPaperActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(UriIntents.getThemeTabIntent(this,
                "wallpaper", 0));
        // Finishing right after the start keeps this redirect off the back stack.
        finish();
    }

}
