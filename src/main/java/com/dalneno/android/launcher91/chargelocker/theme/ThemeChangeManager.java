/*
 * Process-wide registry that passes a theme change on to every registered ThemeChangeListener.
 * getInstance creates the single instance on first use, under a class lock.
 */
package com.dalneno.android.launcher91.chargelocker.theme;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * PandaSSaver 主题变更消息管理器
 */
public class ThemeChangeManager {

    private ArrayList mListeners;
    private static ThemeChangeManager mThemeChangeManager;

    private ThemeChangeManager() {
        mListeners = new ArrayList(4);
        mListeners.trimToSize();
    }

    public static ThemeChangeManager getInstance() {
        synchronized (ThemeChangeManager.class) {
            if (mThemeChangeManager == null) {
                mThemeChangeManager = new ThemeChangeManager();
            }
            return mThemeChangeManager;
        }
    }

    public void registerListener(ThemeChangeListener listener) {
        if (listener != null) {
            // Null is ignored, and registering the same listener twice makes it get called twice.
            mListeners.add(listener);
        }
    }

    public void unRegisterListener(ThemeChangeListener listener) {
        if (listener != null) {
            // Removes only the first matching entry.
            mListeners.remove(listener);
        }
    }

    public void onApplyTheme() {
        // Listeners run in registration order on the caller's thread. A listener that registers or
        // unregisters during its callback makes the iterator throw.
        Iterator iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            ThemeChangeListener listener = (ThemeChangeListener) iterator.next();
            listener.onApplyTheme();
        }
    }

    public void reset() {
        mListeners.clear();
    }

}
