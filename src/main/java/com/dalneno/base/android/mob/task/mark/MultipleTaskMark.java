/*
 * Ordered pool of task marks that refuses duplicates by equals; MultipleTaskScheduler reads and
 * edits the returned live list directly.
 */
package com.dalneno.base.android.mob.task.mark;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MultipleTaskMark {
	private List taskMarkList;

	public MultipleTaskMark() {
		taskMarkList = new ArrayList();
	}

	/**
	 * 添加子任务标志，并检查是否存在，存在则不再添加。
	 * 
	 * @param taskMark
	 */
	public void addSubTaskMark(ATaskMark taskMark) {
		if (!taskMarkList.contains(taskMark)) {
			taskMarkList.add(taskMark);
		}
	}

	/**
	 * Repeats inside the given list are skipped too, since each mark added is then found by
	 * contains; adding [a, a, b] to an empty pool keeps [a, b].
	 */
	public void addSubTaskMark(List taskMarkList) {
		for (Iterator iter = taskMarkList.iterator(); iter.hasNext();) {
			ATaskMark taskMark = (ATaskMark) iter.next();
			if (!this.taskMarkList.contains(taskMark)) {
				this.taskMarkList.add(taskMark);
			}
		}
	}

	public List getTaskMarkList() {
		return taskMarkList;
	}

	public int getTaskMarkCount() {
		return taskMarkList.size();
	}

	public void removeTaskMark(ATaskMark taskMark) {
		taskMarkList.remove(taskMark);
	}
}
