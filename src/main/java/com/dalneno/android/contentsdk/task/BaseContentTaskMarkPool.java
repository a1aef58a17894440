/*
 * Caches task marks by key so callers reuse one instance per kind. getCreateShortCutTaskMark
 * creates its mark lazily under the pool lock, and reinitForLongLive empties mTaskMarkMap after
 * the superclass resets its own state.
 */
package com.dalneno.android.contentsdk.task;

import com.dalneno.android.contentsdk.task.mark.CreateShortCutTaskMark;
import com.dalneno.base.android.mob.task.MTaskMarkPool;

import java.util.HashMap;
import java.util.Map;

public class BaseContentTaskMarkPool extends MTaskMarkPool {
    protected Map mTaskMarkMap;
    protected Map mDownloadTaskMarkMap;

    public BaseContentTaskMarkPool() {
        super();

        this.mTaskMarkMap = new HashMap();
        this.mDownloadTaskMarkMap = new HashMap();
    }

    public synchronized CreateShortCutTaskMark getCreateShortCutTaskMark() {
        String keyStr = CreateShortCutTaskMark.class.getSimpleName();

        // The key is the class's simple name, so repeat calls return the same mark until
        // reinitForLongLive clears the map.
        CreateShortCutTaskMark taskMark = (CreateShortCutTaskMark) mTaskMarkMap.get(keyStr);

        if (taskMark == null) {
            taskMark = new CreateShortCutTaskMark();
            mTaskMarkMap.put(keyStr, taskMark);
        }

        return taskMark;
    }

    @Override
    public void reinitForLongLive() {
        super.reinitForLongLive();

        this.mTaskMarkMap.clear();
    }
}
