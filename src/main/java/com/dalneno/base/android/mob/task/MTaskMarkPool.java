/*
 * Pool that keeps one shared ClientUpdateDownloadTaskMark, keyed by class simple name, and creates
 * a new ResultReceiverTaskMark on each request. reinitForLongLive empties the map, so the next
 * call builds a fresh client-update mark.
 */
package com.dalneno.base.android.mob.task;

import com.dalneno.base.android.mob.bean.IInfo;
import com.dalneno.base.android.mob.task.mark.ClientUpdateDownloadTaskMark;
import com.dalneno.base.android.mob.task.mark.ResultReceiverTaskMark;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class MTaskMarkPool extends ATaskMarkPool {
	private Map mTaskMarkMap = new HashMap();

	public MTaskMarkPool() {
	}

	@Override
	public void reinitForLongLive() {
		mTaskMarkMap.clear();
	}

	/**
	 * Synchronized so concurrent first calls still yield one mark.
	 */
	public synchronized ClientUpdateDownloadTaskMark getClientUpdateDownloadTaskMark() {
		Class clazz = ClientUpdateDownloadTaskMark.class;
		String className = clazz.getSimpleName();
		ClientUpdateDownloadTaskMark clientUpdateDownloadTaskMark = (ClientUpdateDownloadTaskMark) mTaskMarkMap.get(className);
		if (clientUpdateDownloadTaskMark == null) {
			clientUpdateDownloadTaskMark = new ClientUpdateDownloadTaskMark();
			mTaskMarkMap.put(className, clientUpdateDownloadTaskMark);
		}
		return clientUpdateDownloadTaskMark;
	}

	/**
	 * Not pooled: each call returns a distinct mark for the given info.
	 */
	public ResultReceiverTaskMark createResultReceiverTaskMark(IInfo info) {
		return new ResultReceiverTaskMark(info);
	}

}
