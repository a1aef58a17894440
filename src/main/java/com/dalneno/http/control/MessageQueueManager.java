/*
 * Process-wide singleton in front of BusinessEngine. init must run on the main thread and creates
 * the engine once. startListening and stopListening decide whether sendMessage forwards entities
 * at all, and isTaskRunning queries the engine's running map. Messages sent while not listening
 * are dropped silently.
 */
package com.dalneno.http.control;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

public class MessageQueueManager {

    private static MessageQueueManager mMessageQueueManager;
    private BusinessEngine mBusinessEngine;
    private boolean mStartListen = false;

    private MessageQueueManager() {
    }

    public static MessageQueueManager getInstance() {
        synchronized (MessageQueueManager.class) {
            if (mMessageQueueManager == null) {
                mMessageQueueManager = new MessageQueueManager();
            }
            return mMessageQueueManager;
        }
    }

    /**
     * Only the first init creates an engine; later calls keep the first Context.
     */
    public void init(Context context) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("U just can instance me in main thread");
        }
        if (mBusinessEngine == null) {
            mBusinessEngine = new BusinessEngine(context);
        }
    }

    /**
     * An empty identity asks whether any task holds the code; otherwise the identity must match
     * exactly. init must have run first, since mBusinessEngine is set there.
     */
    public synchronized boolean isTaskRunning(int bussnessCode, String identity) {
        String tempIdentity = (String) mBusinessEngine.getRunningMap()
                .get(bussnessCode);
        if (TextUtils.isEmpty(identity)) {
            return !TextUtils.isEmpty(tempIdentity);
        } else {
            return identity.equals(tempIdentity);
        }
    }

    public void startListening() {
        synchronized (this) {
            if (!mStartListen) {
                mStartListen = true;
            }
        }
    }

    public void stopListening() {
        synchronized (this) {
            mStartListen = false;
        }
    }


    // 发送一个消息,可以是异步或者同步
    public void sendMessage(MessageEntity entity) {
        synchronized (this) {
            // A synchronous entity runs inside this lock and holds off other senders until its
            // worker returns.
            if (mStartListen) {
                mBusinessEngine.submit(entity);
            }
        }
    }

}
