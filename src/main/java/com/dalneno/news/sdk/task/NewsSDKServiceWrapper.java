/*
 * Runs log submission asynchronously against the service it wraps and uses task marks to avoid
 * starting the same task twice. When built by the bean manager, the wrapped service is the local
 * service.
 */
package com.dalneno.news.sdk.task;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.service.IService;
import com.dalneno.base.android.mob.task.AMServiceWrapper;
import com.dalneno.base.android.mob.task.AsyncOperation;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.mark.ATaskMark;
import com.dalneno.base.android.mob.task.mark.ResultReceiverTaskMark;
import com.dalneno.base.android.mob.tracker.EmptyTracker;

import java.util.List;

public class NewsSDKServiceWrapper extends AMServiceWrapper {

    /**
     * 对IService对象的操作进行了包装
     */
    public NewsSDKServiceWrapper(AMApplication application, IService service) {
        super(application, service);
    }

    @Override
    public AsyncOperation executeOneOfMultipleTask(IResultReceiver receiver, ResultReceiverTaskMark taskMark,
                                                   Object arg) {
        // No operation is created for this entry point; callers always receive null.
        return null;
    }

    /**
     * 提交日志
     */
    public AsyncOperation submitLogEvents(IResultReceiver receiver, ATaskMark taskMark, List eventArray) {
        AsyncOperation operation = null;
        try {
            // 同一任务已在队列中时，接管该任务并设置新的receiver
            if (AsyncOperation.isTaskExist(taskMark)) {
                operation = this.takeoverExistTask(receiver, taskMark);
            } else {
                // An EmptyTracker delivers the outcome to the receiver. The operation named
                // "submitLogEvents" is then executed against this.service with the event list.
                operation = this.wraperOperation(new EmptyTracker(imContext, receiver), taskMark, "submitLogEvents", null);
                operation.excuteOperate(this.service, eventArray);
            }

        } catch (Exception e) {
            // Exceptions are printed and swallowed. The caller gets null if the failure happened
            // before the operation was assigned, and otherwise gets the operation.
            e.printStackTrace();
        }
        return operation;
    }
}
