/*
 * Base state of one task: a status that starts at HANDLE_WAIT, a load type, an optional task it
 * depends on and a last run time. Equality is not overridden, so two base marks match only when
 * they are the same object, which decides duplicate checks in MultipleTaskMark.
 */
package com.dalneno.base.android.mob.task.mark;

import java.io.Serializable;

public class ATaskMark implements Serializable {
    public static final int HANDLE_OVER = 0;
    public static final int HANDLE_DOING = 1;
    public static final int HANDLE_ERROR = 2;
    public static final int HANDLE_WAIT = 3;

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_REFRESH = 1;
    public static final int TYPE_NEXT = 2;
    protected int taskStatus = HANDLE_WAIT;
    private ATaskMark dependTask;
    protected int taskType = TYPE_DEFAULT;
    protected long lastExecuteTime;

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public boolean isLoadEnd() {
        return taskStatus == HANDLE_OVER;
    }

    public ATaskMark getDependTask() {
        return dependTask;
    }

    public void setDependTask(ATaskMark dependTask) {
        this.dependTask = dependTask;
    }

    public boolean isSubTaskMarkOf(ATaskMark tm) {
        return false;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public long getLastExecuteTime() {
        return lastExecuteTime;
    }

    public void setLastExecuteTime(long lastExecuteTime) {
        this.lastExecuteTime = lastExecuteTime;
    }

    public void reinitTaskMark() {
        taskStatus = HANDLE_WAIT;
        // The task this one depends on is reset too, except when it depends back on this one,
        // which stops two marks that point at each other from recursing without end.
        if (dependTask != null && dependTask.getDependTask() != this) {
            dependTask.reinitTaskMark();
        }
        taskType = TYPE_DEFAULT;
    }

    public long getCacheTagValue() {
        // Every mark of the same class gets the same value: the int hash of its simple name,
        // widened to long.
        return getClass().getSimpleName().hashCode();
    }

    @Override
    public String toString() {
        return "ATaskMark{" +
                "taskStatus=" + taskStatus +
                ", dependTask=" + dependTask +
                ", taskType=" + taskType +
                ", lastExecuteTime=" + lastExecuteTime +
                '}';
    }
}
