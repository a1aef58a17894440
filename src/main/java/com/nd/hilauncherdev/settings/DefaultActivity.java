package com.nd.hilauncherdev.settings;

import android.app.Activity;
import android.os.Bundle;

/**
 * A second HOME activity, disabled in the manifest. AdListFetcher.resetDefaultHome enables it for
 * a moment so the system forgets the chosen default home; if it is ever started it just closes.
 */
public class DefaultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
