/*
 * Keeps one lazily built object per class name plus tag in a map that every subclass shares,
 * creating missing entries through the subclass's createBean. The second lookup inside a lock on
 * the Class object means concurrent first requests for a key build it once.
 */
package com.dalneno.base.android.mob;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ABeanManager {
    protected static final ConcurrentHashMap singletonInstanceMap = new ConcurrentHashMap(200, 0.75f, 1);
    protected AMApplication imContext;

    public ABeanManager(AMApplication imcontext) {
        imContext = imcontext;
    }

    protected Object getBean(Class c) {
        return getBean(c, "");
    }

    protected Object getBean(Class c, String keyTag) {
        // getBean(c) uses an empty tag, so its key is just the class name.
        String key = c.getName() + keyTag;
        Object o = singletonInstanceMap.get(key);
        if (o == null) {
            synchronized (c) {
                o = singletonInstanceMap.get(key);
                if (o == null) {
                    o = createBean(c, keyTag);
                    singletonInstanceMap.putIfAbsent(key, o);
                }
            }
        }
        return o;
    }

    protected abstract Object createBean(Class c, String keyTag);
}
