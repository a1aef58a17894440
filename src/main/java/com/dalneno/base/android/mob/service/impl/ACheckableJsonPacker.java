/*
 * Builds an outgoing JSON object. packerJson writes "code": 200 first and then lets the subclass
 * fill in the rest through packerContent. Any exception other than ActionException raised while
 * packing becomes ActionException code 5.
 */
package com.dalneno.base.android.mob.service.impl;

import com.dalneno.base.android.mob.bean.PageInfo;
import com.dalneno.base.android.mob.service.ActionException;

import org.json.JSONObject;

/**
 * 可检查的Json封包器。在打包json数据时，首先打包{"code":200},让服务端确定数据包是符合规则的。然后再打包真正的数据内容。
 * 
 * 
 */
public abstract class ACheckableJsonPacker {

	private PageInfo pageInfo;

	/**
	 * 拼装Json格式数据。
	 * 
	 * @param t 带拼装的原数据
	 * @return 拼装好的json格式数据
	 */
	public JSONObject packerJson(Object t, PageInfo pageInfo) throws ActionException {
		// Stored before packing, so packerContent can read it through getPageInfo.
		this.pageInfo = pageInfo;
		try {
			JSONObject root = new JSONObject();
			root.put("code", 200);
			packerContent(t, root);

			return root;
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof ActionException) {
				throw (ActionException) e;
			} else {
				throw new ActionException(5, "数据打包异常");
			}
		}
	}

	/**
	 * 拼装的具体数据部分的方法。
	 * 
	 * @param t 待拼装的原数据
	 * @param root 顶级json对象
	 */
	protected abstract void packerContent(Object t, JSONObject root);

	public PageInfo getPageInfo() {
		return pageInfo;
	}

}
