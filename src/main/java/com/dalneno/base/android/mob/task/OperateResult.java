/*
 * Carries the outcome of one task: the mark it belongs to, the result data, an ActionException for
 * a failure and one extra attached object, each readable and replaceable through its getter and
 * setter.
 */
package com.dalneno.base.android.mob.task;

import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.task.mark.ATaskMark;

public class OperateResult {
    private Object resultData;
    private ATaskMark taskMark;
    private ActionException actionException;
    private Object attach;

    public OperateResult(ATaskMark taskMark, Object resultData) {
        this.taskMark = taskMark;
        this.resultData = resultData;
    }

    /**
     * Result data, exception and attachment stay null until their setters are called.
     */
    public OperateResult(ATaskMark taskMark) {
        this.taskMark = taskMark;
    }

    public Object getResultData() {
        return resultData;
    }

    public void setResultData(Object resultData) {
        this.resultData = resultData;
    }

    public ATaskMark getTaskMark() {
        return taskMark;
    }

    public void setTaskMark(ATaskMark taskMark) {
        this.taskMark = taskMark;
    }

    public ActionException getActionException() {
        return actionException;
    }

    public void setActionException(ActionException actionException) {
        this.actionException = actionException;
    }

    public Object getAttach() {
        return attach;
    }

    public void setAttach(Object attach) {
        this.attach = attach;
    }
}
