/*
 * A manager bound to the application that implements IResultReceiver, so it can be passed as the
 * receiver of asynchronous task results. Its receiveResult ignores every result and exception it
 * is given.
 */
package com.dalneno.news.sdk.manager;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.AMobManager;
import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.mark.ATaskMark;

public class ExtraContentManager extends AMobManager implements IResultReceiver {

    private static final boolean DEBUG = false;

    public ExtraContentManager(AMApplication application) {
        super(application);
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException ex, Object data) {

    }

}
