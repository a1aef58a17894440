package com.nd.hilauncherdev.safecenter.firewall;

import java.util.HashSet;

/**
 * Saves the rows' blocked flags as the firewall rules and applies them.
 */
class ApplyChangesThread extends Thread {
    final FireWallMainActivity activity;

    ApplyChangesThread(FireWallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashSet<String> mobileUids = new HashSet<String>();
        HashSet<String> wifiUids = new HashSet<String>();
        for (int i = 0; i < activity.apps.size(); i++) {
            FireWallApp app = (FireWallApp) activity.apps.get(i);
            if (app.mobileBlocked) {
                mobileUids.add(app.uid + "");
            }
            if (app.wifiBlocked) {
                wifiUids.add(app.uid + "");
            }
        }
        FireWallRules.save(activity, mobileUids, wifiUids);
        try {
            FireWallRules.apply(activity, new StringBuilder());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
