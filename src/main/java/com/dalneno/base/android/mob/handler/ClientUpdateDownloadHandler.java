/*
 * Reads the "update" object inside "result" of a JSON response into a ClientUpdateDownloadItem,
 * which the getter exposes. Missing string keys become empty strings and missing int keys become
 * 0. A non-empty iconUrl adds three icon entries through JsonParserUtil. If either object is
 * absent, nothing is assigned.
 */
package com.dalneno.base.android.mob.handler;

import com.dalneno.base.android.mob.bean.ClientUpdateDownloadItem;
import com.dalneno.base.android.mob.service.impl.ACheckableJsonParser;
import com.dalneno.base.android.mob.util.StringUtil;

import org.json.JSONObject;

/**
 * 解析客户端更新信息（result.update）
 */
public class ClientUpdateDownloadHandler extends ACheckableJsonParser {
    /**
     * Stays null until a parse finds an update object; a later parse without one keeps the earlier
     * item.
     */
    private ClientUpdateDownloadItem updateuItem;
	@Override
	protected void parserContent(JSONObject jsonObject) {
		JSONObject jsonResult = jsonObject.optJSONObject("result");
		if (jsonResult != null) {
		    JSONObject updateObject = jsonResult.optJSONObject("update");
		    if(updateObject!=null){
		        updateuItem = new ClientUpdateDownloadItem();
		        updateuItem.setUpdateForce( updateObject.optString("updateForce"));
		        updateuItem.setStrSize( updateObject.optString("size"));
		        updateuItem.setUpdateContent( updateObject.optString("updateContent"));
		        updateuItem.setRemotePath( updateObject.optString("fileUrl"));
		        updateuItem.setVersionCode( updateObject.optInt("versionCode"));
		        updateuItem.setVersion( updateObject.optString("versionName"));
		        updateuItem.setUrlType( updateObject.optInt("urlType"));
		        String iconUrl=updateObject.optString("iconUrl");
		        if(!StringUtil.isEmptyString(iconUrl)){
		            JsonParserUtil.parseIcon(updateuItem.getMediaWraper(), iconUrl);
		        }
		        updateuItem.setUpdateTime(updateObject.optString("updateTime"));
		    }
		}
	}
	public ClientUpdateDownloadItem getClientUpdateDownloadItem() {
        return updateuItem;
    }
}
