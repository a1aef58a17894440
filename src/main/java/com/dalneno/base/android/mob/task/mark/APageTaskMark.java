/*
 * Paged task mark: the task type is mirrored into a PageInfo, and loading ends at the last page.
 */
package com.dalneno.base.android.mob.task.mark;

import com.dalneno.base.android.mob.bean.PageInfo;

public class APageTaskMark extends ATaskMark {
    private PageInfo pageInfo = new PageInfo();

    @Override
    public void reinitTaskMark() {
        // The base reset sets taskType to TYPE_DEFAULT first, so the check below reads that value.
        super.reinitTaskMark();
        if (taskType != TYPE_REFRESH) {
            pageInfo = new PageInfo();
        }
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    @Override
    public void setTaskType(int taskType) {
        super.setTaskType(taskType);
        pageInfo.setRequestAction(taskType);
    }

    @Override
    public boolean isLoadEnd() {
        return pageInfo.isLastPage();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
