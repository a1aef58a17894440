/*
 * Page task mark that carries a model id, fixed at construction, for its fetch.
 */
package com.dalneno.android.contentsdk.task;

import com.dalneno.base.android.mob.task.mark.APageTaskMark;

public class FetchModelTrandNewsTaskMark extends APageTaskMark {

	private long modelId;
	
	public FetchModelTrandNewsTaskMark(long modelId) {
		this.modelId = modelId;
	}
	
	public long getModelId() {
		return modelId;
	}
}
