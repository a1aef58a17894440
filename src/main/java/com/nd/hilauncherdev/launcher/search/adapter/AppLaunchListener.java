/*
 * Launches an app once the press animation from AppResultAdapter.onItemClick ends. It asks the
 * package manager for the launch intent of the package named in the result's title. Only results
 * whose count is 3 launch; any other result does nothing.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.content.Intent;
import android.view.animation.Animation;

import com.nd.hilauncherdev.launcher.search.model.SearchConstants;

class AppLaunchListener implements Animation.AnimationListener {

    final AppResultAdapter gridAdapter;
    final SearchConstants item;

    AppLaunchListener(AppResultAdapter arg, SearchConstants item2) {
        gridAdapter = arg;
        item = item2;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (item.count == 3) {
            Intent app = gridAdapter.context.getPackageManager().getLaunchIntentForPackage(item.title);
            if (app != null) {
                // NEW_TASK is set because the adapter's context may not be an Activity, and
                // starting an activity from a non-Activity context requires it.
                app.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gridAdapter.context.startActivity(app);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
