/*
 * Pager adapter whose pages list holds the views themselves, so each item object is its own view;
 * the count is zero when the list is null.
 */
package com.nd.hilauncherdev.weather.app.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class WeatherPagerAdapter extends PagerAdapter {
    final WeatherMainActivity activity;
    public List pages;

    public WeatherPagerAdapter(WeatherMainActivity activity, ArrayList pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return null == pages ? 0 : pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position wraps by the list size; for example, position 5 with 3 pages shows page 2.
        // A view that already has a parent is first passed to container.removeView before it is
        // added.
        position %= pages.size();
        View page = (View) pages.get(position);
        if (page.getParent() != null) {
            container.removeView(page);
        }
        container.addView(page);
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object holder) {
        return view == holder;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, which lets
        // removed pages disappear.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }
}
