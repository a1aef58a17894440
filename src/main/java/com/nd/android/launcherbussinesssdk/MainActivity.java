/*
 * Shows the main layout, finds its ad text view, and sends the ad dispatcher a one-entry priority
 * reset and a one-entry append.
 */
package com.nd.android.launcherbussinesssdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dalneno.android.launcher91.business.R;
import com.nd.android.launcherbussinesssdk.ad.AdDispatcher;

public class MainActivity extends Activity {

    private TextView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adView = findViewById(R.id.ad);


        // The dispatcher forwards config updates only for types 1 and 4, and the application
        // initialises it with 2.
        AdDispatcher.getInstance().updateAdConfig(new int[]{
                10461
        }, new int[]{
                2
        });
    }
}
