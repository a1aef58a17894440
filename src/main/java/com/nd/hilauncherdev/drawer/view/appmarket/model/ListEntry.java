/*
 * Pairs an arbitrary item with its SlidingCallback holder. Both fields are set only through the
 * public constructor and have getters but no setters, because the no-argument constructor is
 * private.
 */
package com.nd.hilauncherdev.drawer.view.appmarket.model;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;

public class ListEntry {

    private Object item;
    private SlidingCallback holder;

    private ListEntry() {
    }

    public ListEntry(Object item, SlidingCallback holder) {
        this.item = item;
        this.holder = holder;
    }

    public Object getItem() {
        return item;
    }

    public SlidingCallback getHolder() {
        return holder;
    }
}
