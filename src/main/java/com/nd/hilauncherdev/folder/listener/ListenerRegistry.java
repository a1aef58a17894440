/*
 * Process-wide registry that holds IndexListeners weakly and forwards selection index changes to
 * those still reachable.
 */
package com.nd.hilauncherdev.folder.listener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListenerRegistry {
    public static final String TAG = ListenerRegistry.class.getSimpleName();

    private static ListenerRegistry instance;
    /**
     * The list holds WeakReferences, so registering does not keep a listener alive. Cleared
     * references stay in the list and are skipped on notify.
     */
    private List listeners = new ArrayList(2);

    private ListenerRegistry() {
        super();
    }

    public static ListenerRegistry getInstance() {
        if (instance == null)
            instance = new ListenerRegistry();
        return instance;
    }

    public void addListener(IndexListener indexListener) {
        // Null is ignored. Adding the same listener twice gives two entries and two callbacks per
        // notify.
        if (indexListener != null)
            this.listeners.add(new WeakReference(indexListener));
    }

    public void removeListener(IndexListener indexListener) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference weakReference = (WeakReference) iterator.next();
            // Matches by identity and removes only the first matching entry.
            if (indexListener == weakReference.get()) {
                iterator.remove();
                break;
            }
        }
    }

    public void notifyListeners(int index) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference weakReference = (WeakReference) iterator.next();
            IndexListener ui = (IndexListener) weakReference.get();
            if (ui != null)
                ui.onSelectionChanged(index);

        }
    }
}
