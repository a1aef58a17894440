/*
 * Decides once per process whether a staged feature is on for this install. The first call reads a
 * stored bucket. If no bucket is stored, this is a new install, and the running version code is
 * exactly the required one, a random bucket from 0 to 99 is drawn and saved along with that
 * version. The feature is on only when the stored version matches and the bucket is 0.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;

import java.util.Random;

public class RolloutGate {
    
    private final static int requiredVersionCode = 5210;
    
    private static int bucketCount = 100;
    
    private static int bucket;
    
    private static boolean loaded = false;
    
    private static RolloutGate instance = new RolloutGate();
    
    private RolloutGate() {
        
    }
    
    public static RolloutGate getInstance() {
        return instance;
    }
    
    private void loadRolloutState(Context context) {
        // The flag is set before any reading, so every later call from either public method reuses
        // the static bucket for the rest of the process.
        if (!loaded) {
            loaded = true;
            bucket = LauncherPreferences.getInstance().getAbtestFlag();
            
            if (bucket == -1 && LauncherTasks.isNewInstall(context)
                        && getVersionCode(context) == requiredVersionCode) {
                bucket = new Random().nextInt(bucketCount);
                LauncherPreferences.getInstance().setAbtestFlag(bucket);
                LauncherPreferences.getInstance().setAbtestVersion(requiredVersionCode);
            }
        }
    }

    private boolean isInBucket(Context context) {
        loadRolloutState(context);
        // Example: nextInt(100) yields 0 to 99, so one draw in a hundred enables the feature.
        return bucket == 0;
    }
    
    private int getVersionCode(Context context) {
        int vc = 0;
        try {
            vc = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
        } catch (Exception e) {
        }
        return vc;
    }
    
    public boolean isRolloutEnabled(Context context) {
        return LauncherPreferences.getInstance().getAbtestVersion() == requiredVersionCode && isInBucket(context);
    }

    public void refreshRollout(Context context) {
        loadRolloutState(context);
    }
}
