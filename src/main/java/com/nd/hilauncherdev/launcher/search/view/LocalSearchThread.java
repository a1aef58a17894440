/*
 * Background worker for the quick local search. Its constructor clears the local list and the
 * shared result groups on the creating thread. Then run queries the owner's search source and
 * posts the result map to the owner's handler as message type 1. Like the grouped thread, it skips
 * the query when its serial is already older than the shared counter.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.os.Message;

import com.nd.hilauncherdev.launcher.search.e.CallCounter;

import java.util.HashMap;

class LocalSearchThread extends Thread {

    final SearchLocalAndRemoteView owner;
    private String inputText;
    private int targetType;
    private long taskSerial;
    private HashMap resultMap = new HashMap();

    public LocalSearchThread(SearchLocalAndRemoteView owner, final String input,
                             final int targetGroup, long taskSN) {
        super();
        this.owner = owner;
        inputText = input;
        targetType = targetGroup;
        taskSerial = taskSN;
        prepare();
    }

    /**
     * 前置准备工作 主要将adapter，各变量的类型初始化
     */
    private void prepare() {
        // Only target group 0 resets local state, which matches the only target the handler
        // accepts for type 1 messages.
        if (targetType == 0) {
            owner.localAdapter.clearItems();
            owner.cachedResults = null;
            owner.localResults = null;
            owner.remoteResults = null;
        }
        owner.updateState(0);
    }

    @Override
    public void run() {
        super.run();
        Message msg = Message.obtain();
        // The stale check happens again on the worker because a newer search may have started
        // between construction and run.
        if (taskSerial >= CallCounter.getCount("com.nd.hilauncherdev.search.view.SerachLocalViewo")) { // 验证回调是否过期
            resultMap.put(
                    "result",
                    owner.appSearchSource.search(inputText,
                            targetType, 1));
        } else {
            resultMap.put("result", null);
        }
        resultMap.put("input", inputText);
        resultMap.put("target", targetType);
        resultMap.put("taskSN", taskSerial);
        msg.obj = resultMap;
        // Type 1 sends the map to the handler's local-list branch.
        msg.what = 1;
        owner.handler.sendMessage(msg);
    }

}
