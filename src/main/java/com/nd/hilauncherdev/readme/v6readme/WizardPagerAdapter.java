/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each page is added to the container
 * on instantiate and removed on destroy, and the view itself is the page key.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class WizardPagerAdapter extends PagerAdapter {
    final ArrayList<View> page;
    final ReadMeWizardAvtivity wizard;

    WizardPagerAdapter(ReadMeWizardAvtivity wizard, ArrayList<View> list) {
        this.wizard = wizard;
        page = list;
    }

    @Override
    public int getCount() {
        return page.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, because instantiateItem returns the page view as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = page.get(position);
        // A page view must not already have a parent, or addView fails.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by position rather than by the key object; both refer to the same page
        // view.
        container.removeView(page.get(position));
    }
}
