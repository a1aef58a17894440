/*
 * Loads one FireWallApp's icon off the main thread, then redraws the row that asked for it.
 * execute takes the app, a PackageManager and the row view, in that order. doInBackground fills
 * app.icon and sets iconLoaded, and onPostExecute, on the main thread, reapplies the icon through
 * the view's ViewHolder.
 */
package com.nd.hilauncherdev.safecenter.firewall;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.view.View;

class IconLoadTask extends AsyncTask {

    @Override
    protected Object doInBackground(Object[] params) {
        return loadIcon(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyIcon((View)result);
    }

    protected View loadIcon(Object... params) {
        View view = null;
        try {
            FireWallApp app = (FireWallApp)params[0];
            PackageManager pm = (PackageManager)params[1];
            view = (View)params[2];
            if (!app.iconLoaded) {
                Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                launchIntent.setComponent(app.component);
                ResolveInfo resolveInfo = pm.resolveActivity(launchIntent, 0);
                // Apps built by refreshAppList have no component, so even a non-null resolve
                // result falls through to the application icon. Only launcher entries use the
                // activity icon.
                if (resolveInfo != null && app.component != null) {
                    app.icon = resolveInfo.loadIcon(pm);
                } else {
                    app.icon = pm.getApplicationIcon(app.appInfo);
                }
                app.iconLoaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null view makes applyIcon's getTag throw, which its own catch absorbs, so a failed
            // load leaves the row as it was.
            view = null;
        }
        return view;
    }

    protected void applyIcon(View view) {
        try {
            ViewHolder listItem = (ViewHolder)view.getTag();
            listItem.iconView.setImageDrawable(listItem.app.icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
