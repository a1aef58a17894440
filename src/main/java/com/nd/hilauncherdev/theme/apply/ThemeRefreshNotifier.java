/*
 * One shared instance keeps an ordered list of refresh listeners; callers add or remove them, and
 * notifyListeners calls onRefresh on each in the order added.
 */
package com.nd.hilauncherdev.theme.apply;

import java.util.ArrayList;
import java.util.List;

public class ThemeRefreshNotifier {
	public static final String ACTION_REFRESH = "ThemeAppRecomender.refresh";
    private static final ThemeRefreshNotifier INSTANCE = new ThemeRefreshNotifier();
    private List listeners = new ArrayList();

    public static ThemeRefreshNotifier getInstance()
    {
        return INSTANCE;
    }

    /**
     * The size is read again on each pass, so a listener added during a callback is also called.
     */
    public void notifyListeners()
    {
        int i = 0;
        while (true)
        {
            if (i >= listeners.size())
                return;
            ((ThemeRefreshListener)listeners.get(i)).onRefresh();
            i += 1;
        }
    }

    /**
     * Null is ignored; a listener added twice is called twice.
     */
    public void addListener(ThemeRefreshListener listener)
    {
        if (listener != null)
            listeners.add(listener);
    }

    public void removeListener(ThemeRefreshListener listener)
    {
        if (listener != null)
            listeners.remove(listener);
    }

    public void clearListeners()
    {
        listeners.clear();
    }
}
