/*
 * Builds the page views shown under the tabs of the wallpaper, lock-screen and font sections. Each
 * method picks a layout by tab index, inflates it with no parent, casts the root to TSPageView,
 * gives it full-size layout parameters and returns it. An index with no case returns null.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.wp.view.TSPageView;

public class TSViewFactory {

    public static TSPageView getWpMainTabView(Context context, int index) {
        TSPageView view = null;

        // Indices 1 and 2 share the grid layout, so each of those tabs gets its own instance of
        // the same view, while index 3 gets the category grid.
        switch (index) {
            case 0:
                view = (TSPageView) LayoutInflater.from(context).inflate(R.layout.view_ts_wp_chosen_list, null);
                break;
            case 1:
            case 2:
                view = (TSPageView) LayoutInflater.from(context).inflate(R.layout.view_ts_wp_grid_list, null);
                break;
            case 3:
                view = (TSPageView) LayoutInflater.from(context).inflate(R.layout.view_ts_wp_cate_grid_list, null);
                break;
            default:
                break;
        }

        // Inflating with a null parent leaves the root without layout parameters, so MATCH_PARENT
        // in both directions is set here for whatever container the caller adds it to.
        if (view != null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        return view;
    }

    public static TSPageView getLSMainTabView(Context context, int index) {
        TSPageView view = null;

        // Only indices 0 and 1 yield a page, both from the same grid layout.
        switch (index) {
            case 0:
            case 1:
                view = (TSPageView) LayoutInflater.from(context).inflate(R.layout.view_ts_ls_grid_list, null);
                break;
            default:
                break;
        }

        if (view != null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        return view;
    }

    public static TSPageView getFontMainTabView(Context context, int index) {
        TSPageView view = null;

        // Index 0 gives the font grid and index 1 a different list layout; any other index falls
        // through and returns null.
        switch (index) {
            case 0:
                view = (TSPageView) LayoutInflater.from(context).inflate(R.layout.view_ts_font_grid_list, null);
                break;

            case 1:
                view = (TSPageView) LayoutInflater.from(context).inflate(R.layout.view_ts_charging_locker_list, null);
                break;
            default:
                break;
        }

        if (view != null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        return view;
    }
}
