package com.nd.hilauncherdev.kitset.systemtoggler;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * The brightness toggle's screen: steps the brightness once with SystemToggler.cycleBrightness,
 * which also sets this window's brightness so the change shows, then closes.
 */
public class BrightnessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemToggler.cycleBrightness(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500L);
    }
}
