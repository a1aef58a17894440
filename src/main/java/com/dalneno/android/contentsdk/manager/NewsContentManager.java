/*
 * Builds the on-disk directory paths and numeric ids used for offline news, keyed by the user's
 * country, a channel id and a unique id. The country code is read from the shared-preference
 * manager on every call, so after the user's country changes, later paths point to a different
 * folder.
 */
package com.dalneno.android.contentsdk.manager;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.bean.CountryInfo;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.AMobManager;
import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.mark.ATaskMark;
import com.dalneno.base.android.mob.util.FileUtil;

import java.io.File;

public class NewsContentManager extends AMobManager implements IResultReceiver {
	private static final boolean DEBUG = false;
	protected ContentModule contentModule;

	public NewsContentManager(AMApplication simMobContext, ContentModule imModule) {
		super(simMobContext);
		this.contentModule = imModule;
	}

	/**
	 * Appends channelId and uniqueId as two more path segments under the country folder; for
	 * example, channel 5 and unique id 1010000 give the country folder followed by /5/1010000.
	 */
	public String getCurrentOfflineDir(long channelId, long uniqueId) {
		StringBuilder fileDir = new StringBuilder();
		fileDir.append(getCurrentOfflineDir());
		fileDir.append(File.separator);
		fileDir.append(channelId);
		fileDir.append(File.separator);
		fileDir.append(uniqueId);
		return fileDir.toString();
	}
	
	/**
	 * Joins the store dir, the context root name, download/off_line and the country code with
	 * File.separator. The fixed segment download/off_line itself contains a forward slash.
	 */
	public String getCurrentOfflineDir() {
		String currentCountryCode = contentModule.getNewsContentSharedPrefManager().getUserCountry().getCountryCode();
		StringBuilder fileDir = new StringBuilder();
		fileDir.append(FileUtil.getStoreDir());
		fileDir.append(File.separator);
		fileDir.append(imContext.getContextRootPathName());
		fileDir.append(File.separator);
		fileDir.append("download/off_line");
		fileDir.append(File.separator);
		fileDir.append(currentCountryCode);
		return fileDir.toString();
	}


	/**
	 * Hashes the text channelId-hat-uniqueId, such as 5-hat-1010000. The id is therefore an int
	 * widened to long, and two different pairs can map to the same id.
	 */
	public long buildOfflineHatId(long channelId, long uniqueId) {
		StringBuilder sb = new StringBuilder();
		sb.append(channelId);
		sb.append("-hat-");
		sb.append(uniqueId);
		return sb.toString().hashCode();
	}

	@Override
	public void receiveResult(ATaskMark aTaskMark, ActionException actionException, Object results) {
	}

	/**
	 * Treats a missing country the same way as one whose isInvalid returns true.
	 */
	public boolean isInvalidCountry(CountryInfo country) {
		return country == null || country.isInvalid();
	}
}
