/*
 * Acts as a trampoline whose "app" extra picks which screen to start: search, settings, toolbox or
 * battery. The activity finishes itself on pause, except for search, where it stays to receive the
 * result and pass it to the launcher.
 */
package com.nd.hilauncherdev.notification2;

import android.content.Intent;
import android.os.Bundle;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.LauncherResultHandler;
import com.nd.hilauncherdev.launcher.search.SearchActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;
import com.nd.hilauncherdev.settings.StatusBarSettingsActivity;

public class NotifyRedirectActivity extends HiActivity {
    
    /**
     * Key of the last handled request, compared against each new intent's key.
     */
    private String lastApp = "";
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }
    
    private void handleIntent(Intent intent) {
    	ActivityStyleUtils.applyDefaultStyle(this);
        String keyApp = intent.getStringExtra("app");
        // A repeat of the same key while this instance is alive just closes it, and search is
        // exempt so it can be reopened. A missing or unknown key also ends in finish below.
        if (keyApp != null && keyApp.equals(lastApp) && !"search".equals(lastApp)) {
            finish();
            return;
        }
        lastApp = keyApp;
        if ("search".equals(lastApp)) {
            // Request code 11005 comes back through onActivityResult, which forwards it to the
            // launcher's result handler when a launcher exists and then finishes.
            ActivityUtils.startActivityForResultSafely(this, new Intent(this, SearchActivity.class), 11005);
        } else if ("settings".equals(lastApp)) {
            startActivity(new Intent(this, StatusBarSettingsActivity.class));
        } else if ("toolbox".equals(lastApp)) {
            startActivity(new Intent(this, NotificationToolsActivity.class));
        } else if ("battery".equals(lastApp)) {
            startActivity(new Intent(this, MyBatteryActivity.class));
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!"search".equals(lastApp)) {
            finish();
        }
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(null != LauncherImageUtil.getLauncher()) {
            LauncherResultHandler.handleActivityResult(requestCode, resultCode, data, LauncherImageUtil.getLauncher());
        }
        finish();
    }
}
