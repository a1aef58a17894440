/*
 * Hosts the top-level tab pages as children of one RelativeLayout and switches between them by
 * string tag. Pages enter a cache keyed by their identity through registerView. The private show
 * creates a missing page through addView, then shows the page whose key matches the tag and hides
 * every other one. Activity lifecycle calls, new intents and network changes are passed to every
 * cached page, so hidden pages receive them too. Tab clicks arrive through onTabClickOnCondition,
 * which switches the page and then reports an analytics event for the chosen tag.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.themeshop.font.view.FontMainView;
import com.dalneno.android.launcher91.themeshop.lockscreen.view.LSMainView;
import com.dalneno.android.launcher91.themeshop.theme.view.ThemeMainView;
import com.dalneno.android.launcher91.themeshop.wp.view.WPMainView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class TabPageContainerView extends RelativeLayout implements ITabPage,
        OnTabClickListener {

    /**
     * Tags are compared against cache keys, so a page's getIdentity must return the matching
     * string for show to find it.
     */
    public static final String TAG_THEME = "theme";
    public static final String TAG_WP = "wallpaper";
    public static final String TAG_LOCKER = "locker";
    public static final String TAG_LS = "lockscreen";
    public static final String TAG_DISCOVER = "discover";
    public static final String TAG_FONT = "font";

    /**
     * Maps each page identity string to its ITabPage. Iteration follows HashMap order, not the
     * order of registration, so forwarded calls reach the pages in no set order.
     */
    private HashMap mPageCache;

    public TabPageContainerView(Context context) {
        super(context);
        init(context);
    }

    public TabPageContainerView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public TabPageContainerView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mPageCache = new HashMap(4);
    }

    @Override
    public void onPause() {
        // Each forwarding method below walks the cached values and passes the call to every page,
        // whether shown or hidden.
        Collection collections = mPageCache.values();
        Iterator it = collections.iterator();
        while (it.hasNext()) {
            ITabPage page = (ITabPage) it.next();
            page.onPause();
        }
    }

    @Override
    public void onResume() {
        Collection collections = mPageCache.values();
        Iterator it = collections.iterator();
        while (it.hasNext()) {
            ITabPage page = (ITabPage) it.next();
            page.onResume();
        }
    }

    @Override
    public void onStop() {
        Collection collections = mPageCache.values();
        Iterator it = collections.iterator();
        while (it.hasNext()) {
            ITabPage page = (ITabPage) it.next();
            page.onStop();
        }
    }

    @Override
    public void onDestroy() {
        Collection collections = mPageCache.values();
        Iterator it = collections.iterator();
        while (it.hasNext()) {
            ITabPage page = (ITabPage) it.next();
            page.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Collection collections = mPageCache.values();
        Iterator it = collections.iterator();
        while (it.hasNext()) {
            ITabPage page = (ITabPage) it.next();
            page.onNewIntent(intent);
        }
    }

    /**
     * The container always reports itself visible, and its own show, hide and scroll2Position do
     * nothing; only the private per-tag show switches pages.
     */
    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public void show(Object param) {

    }

    @Override
    public void hide() {

    }

    @Override
    public String getIdentity() {
        return "view_container";
    }

    @Override
    public void scroll2Position(int position) {

    }

    /**
     * The key set is a live view of the cache, so a page registered while addView runs is already
     * in the loop below. If no page is registered for the tag, every cached page is hidden and
     * none is shown.
     */
    private void show(String tag, Object param) {
        Set set = mPageCache.keySet();
        if (!set.contains(tag)) {
            addView(tag);
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            String next = (String) it.next();
            ITabPage page = (ITabPage) mPageCache.get(next);
            if (tag.equals(next)) {
                page.show(param);
            } else {
                page.hide();
            }
        }
    }

    /**
     * The discover tag is served by FontMainView; a tag with no branch here adds nothing.
     */
    private void addView(String tag) {
        if (tag.equals(TAG_THEME)) {
            ThemeMainView.addIn(getContext(), this);
        } else if (tag.equals(TAG_WP)) {
            WPMainView.addIn(getContext(), this);
        } else if (tag.equals(TAG_LS)) {
            LSMainView.addIn(getContext(), this);
        } else if (tag.equals(TAG_DISCOVER)) {
            FontMainView.addIn(getContext(), this);
        }
    }

    /**
     * Views that are not ITabPage are ignored, and a later page whose identity is already cached
     * is dropped, so the first one stays.
     */
    public void registerView(View view) {
        if (view instanceof ITabPage) {
            ITabPage page = (ITabPage) view;
            if (!mPageCache.containsKey(page.getIdentity())) {
                mPageCache.put(page.getIdentity(), page);
            }
        }
    }

    /**
     * The tab's param carries the tag string. After switching, an event with one fixed id is sent,
     * and its third argument tells the tags apart: theme 1, wallpaper 2, discover 4, lockscreen 5.
     */
    @Override
    public void onTabClickOnCondition(int position, Object param) {
        String tag = (String) param;
        show(tag, param);
        if (!TextUtils.isEmpty(tag)) {
            if (tag.equals(TAG_THEME)) {
                HiAnalytics.submitEvent(getContext(),
                        61700602, "1");
            } else if (tag.equals(TAG_WP)) {
                HiAnalytics.submitEvent(getContext(),
                        61700602, "2");
            } else if (tag.equals(TAG_LS)) {
                HiAnalytics.submitEvent(getContext(),
                        61700602, "5");
            } else if (tag.equals(TAG_DISCOVER)) {
                HiAnalytics.submitEvent(getContext(),
                        61700602, "4");
            }
        }
    }

    @Override
    public void onTabClick(NavigationActionTab radioButton, int index,
            Object param) {

    }

    @Override
    public void onTabDoubleClick(int index, Object param) {
        return;
    }

    /**
     * Shows the starting page for a tag without sending the analytics event that a tab click
     * sends.
     */
    public void initContent(String tag, Object param) {
        show(tag, param);
    }

    @Override
    public void onNetworkChanged(int netType) {
        Collection collections = mPageCache.values();
        Iterator it = collections.iterator();
        while (it.hasNext()) {
            ITabPage page = (ITabPage) it.next();
            page.onNetworkChanged(netType);
        }
    }
}
