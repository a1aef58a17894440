package com.nd.hilauncherdev.weather.app.fragment;

/**
 * Told the index of the page the weather pager has settled on.
 */
public interface PageSelectListener {

    void onPageSelected(int position);
}
