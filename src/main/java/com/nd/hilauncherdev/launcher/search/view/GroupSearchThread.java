/*
 * Background worker for a grouped search. Its constructor resets the adapter groups and owner
 * state on the creating thread. Then run queries the owner's search source off that thread and
 * posts the outcome to the owner's handler as message type 2. The result map carries the input,
 * target group and serial, so the handler can drop stale answers.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.os.Message;

import com.nd.hilauncherdev.launcher.search.e.CallCounter;

import java.util.HashMap;

class GroupSearchThread extends Thread {

    final SearchLocalAndRemoteView owner;
    private String inputText;
    private int targetType;
    private long taskSerial;
    private HashMap resultMap = new HashMap();

    public GroupSearchThread(SearchLocalAndRemoteView owner, String input, int targetGroup, long taskSN) {
        super();
        this.owner = owner;
        inputText = input;
        targetType = targetGroup;
        taskSerial = taskSN;
        prepare();
    }

    /**
     * Runs from the constructor, so on the creating thread rather than the worker. Target group 2
     * is the input-box search, and its old result groups are cleared first.
     */
    private void prepare() {
        if (targetType == 2) {
            owner.resultAdapter.clearGroups();
        }
        owner.updateState(0);
    }

    @Override
    public void run() {
        super.run();
        Message msg = Message.obtain();
        // A newer serial on the shared counter makes this task stale. In that case it skips the
        // search but still posts a map with a null result.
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
        msg.what = 2;
        owner.handler.sendMessage(msg);
    }
}
