/*
 * Chooses a child record from a parent download's inner list by its finish index and reads that
 * child's identification and saved file path. It hands these, along with the id, list, context and
 * parent record, to a SubDownloadTask run through ThreadUtil2.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SubDownloadHelper {
	
	final static Map subDownloadCache = new ConcurrentHashMap();
	
	/**
	 * 开始子包下载，用“id”来做开始子包下载的标记
	 * @param context
	 * @param id
	 * @param info
	 */
	public static void startSubDownload(final Context context, final String id, BaseDownloadInfo info){

		if(TextUtils.isEmpty(id) || info == null){
			return;
		}
		
		final List list = info.getInnerSubBaseDownloadInfoS();
		if(list == null || list.size() <= 0){
			return ;
		}

		// finishIndex is read as one-based. With finishIndex 2 and three children, sub is 1 and
		// the second child is chosen; finishIndex 4 gives sub 3, which is past the end, so nothing
		// starts.
		int sub = info.getFinishIndex() - 1;
		if (sub >= list.size()) {
			//如果 finishIndex - 1  =list.size()
			return;
		}
		final String childPkgName = ((BaseDownloadInfo)list.get(sub)).getIdentification();
		final String parentPkgNamePath = ((BaseDownloadInfo)list.get(sub)).getSavedDir() + ((BaseDownloadInfo)list.get(sub)).getSavedName();
		// The task gets the zero-based position sub, not the record's own finishIndex value.
		final int finishIndex = sub;
		final BaseDownloadInfo data = info;
		if(TextUtils.isEmpty(childPkgName)){
			return;
		}
		
		ThreadUtil2.execute(new SubDownloadTask(id, list, context, parentPkgNamePath, childPkgName, finishIndex, data));
		
	}
	
	
	
}
