/*
 * Fills a grid of app search results from a list of SearchConstants and handles taps on them.
 * getView builds each cell from scratch and picks its content by the entry's count: 1 or 2 show
 * the stored bitmap and keyword, and 3 resolves a launch intent for the package named in title. A
 * tap plays a short scale animation, and AppLaunchListener starts the app only when that animation
 * ends. setResults must be called before the grid asks for rows.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.search.model.SearchConstants;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.AppMaskTextView;

import java.util.List;

public class AppResultAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Package-private so AppLaunchListener can reach the package manager and start activities
     * through it.
     */
    Context context;
    /**
     * Raw list that should hold only SearchConstants, because getResultAt and getView cast every
     * entry.
     */
    private List results;
    private float textSize;
    private LayoutInflater inflater;

    public AppResultAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setResults(List results) {
        this.results = results;
    }

    @Override
    public int getCount() {
        // results starts null, so this throws if setResults has not run yet.
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return getResultAt(position);
    }

    public SearchConstants getResultAt(int position) {
        return (SearchConstants) results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new cell is inflated on every call.
        View view = inflater.inflate(R.layout.hilauncher_search_app_grid_row, null);
        SearchConstants item = (SearchConstants) results.get(position);
        switch (item.count) {
            case 1:
            case 2:
            {
                AppMaskTextView iconView = (AppMaskTextView) view.findViewById(R.id.hilauncher_search_app_icon);
                iconView.setIconBitmap(item.icon);
                iconView.setText(item.keyword);
                iconView.setLazy(false);
            }
            break;
            case 3:
            {
                // When a launch intent exists, the icon view only gets an AppInfo tag carrying the
                // intent and component with itemType 0. No bitmap or text is set in this branch.
                AppInfo appInfo = new AppInfo();
                AppMaskTextView iconView = (AppMaskTextView) view.findViewById(R.id.hilauncher_search_app_icon);
                final Intent intent = PackageUtils.getLaunchIntent(context, item.title);
                if (intent != null) {
                    appInfo.itemType = 0;
                    appInfo.intent = intent;
                    appInfo.componentName = intent.getComponent();
                    iconView.setTag(appInfo);
                } else {
                    iconView.setIconBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.search_uninst_icon));
                    iconView.setLazy(false);
                }
            }
            break;
        }

        return view;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
        final SearchConstants item = getResultAt(position);
        // Grows from 90% to full size about the view's centre over 100 ms. The launch happens in
        // AppLaunchListener.onAnimationEnd, so tapping an entry whose count is not 3 only
        // animates.
        ScaleAnimation alphaAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        alphaAnimation.setAnimationListener(new AppLaunchListener(this, item));
        view.startAnimation(alphaAnimation);
        // Sent on every tap, before the animation ends and whether or not anything launches.
        HiAnalytics.submitEvent(context, 61700202, "2");
    }
}
