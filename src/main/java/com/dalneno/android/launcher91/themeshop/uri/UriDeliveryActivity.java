/*
 * Screenless entry point that passes its launching intent to UriParser with 0 as the source flag
 * and finishes at once.
 */
package com.dalneno.android.launcher91.themeshop.uri;

import android.app.Activity;
import android.os.Bundle;

public class UriDeliveryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UriParser.handleUri(getIntent(), 0);
        finish();
    }

}
