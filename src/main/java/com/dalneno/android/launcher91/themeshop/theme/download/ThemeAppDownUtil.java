/*
 * Maps between module type strings, server type ids, FileType values and type indexes, and starts,
 * pauses, queries and cancels theme downloads through a DownloadManager2 connection to
 * DownloadServerService. The connection lives in the static mConnection. bindService creates and
 * binds it only when it is null, and the add, pause and query calls use it; unbindService unbinds
 * and clears it, so the next caller binds again. Both start methods build a BaseDownloadInfo saved
 * under PACKAPGES_HOME as the id plus ".apt" and attach statistics. They then run the binding,
 * queuing and preview image download in a Runnable passed to ThreadUtil2.execute.
 */
package com.dalneno.android.launcher91.themeshop.theme.download;

import android.content.Context;
import android.content.Intent;

import com.dalneno.android.launcher91.themeshop.util.PersonalityGlobal;
import com.nd.hilauncherdev.framework.download.AbstractDownloadMission;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.stat.StatConfig;
import com.nd.hilauncherdev.theme.db.DowningTaskDao;
import com.nd.hilauncherdev.theme.db.DowningTaskItem;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadServerService;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

import java.util.HashSet;

public class ThemeAppDownUtil {


	/**
	 * Server type ids that ServerTypeIdToModuleType turns into module type strings.
	 */
	public static final int MODULE_SERVER_ID_LOCKSCREEN = 80001; //锁屏模块ID为80001
	public static final int MODULE_SERVER_ID_ICONS = 80002;
	public static final int MODULE_SERVER_ID_BAIDU_INPUT = 80011;
	public static final int MODULE_SERVER_ID_SMS = 80010;
	public static final int MODULE_SERVER_ID_WEATHER = 80004;

	public static final String MODULE_FONT =    "font";

	/**
	 * Any string not listed, including null, "font" and "wallpaper", falls back to FILE_THEME;
	 * equals is called on the literal, so null input does not throw.
	 */
	public static FileType ModuleTypeToFileType(String modeleType){
		FileType fileType = FileType.FILE_THEME;
		if("widget@lockscreen".equals(modeleType)){
			fileType = FileType.FILE_LOCK;
		}else if("icons".equals(modeleType)){
			fileType = FileType.FILE_ICON;
		}else if("widget@baidu_input".equals(modeleType)){
			fileType = FileType.FILE_INPUT;
		}else if("widget@sms".equals(modeleType)){
			fileType = FileType.FILE_SMS;
		}else if("weather".equals(modeleType)){
			fileType = FileType.FILE_WEATHER;
		}
		return fileType;
	}

	public static int ModuleTypeToTypeIndex(String modeleType){
		// 3 is the result for unlisted strings and null; "font" maps to 2 here, while
		// ModuleTypeToFileType treats it as FILE_THEME.
		int index = 3;
		if("widget@lockscreen".equals(modeleType)){
			index = 5;
		}else if("icons".equals(modeleType)){
			index = 6;
		}else if("widget@baidu_input".equals(modeleType)){
			index = 7;
		}else if("widget@sms".equals(modeleType)){
			index = 8;
		}else if("weather".equals(modeleType)){
			index = 9;
		}else if(MODULE_FONT.equals(modeleType)){
			index = 2;
		}
		return index;
	}

	public static String ServerTypeIdToModuleType(int serverTypeId){
		// Unknown ids give the empty string, not null.
		String modelType = "";
		switch (serverTypeId){
		case MODULE_SERVER_ID_LOCKSCREEN:
			modelType = "widget@lockscreen";
			break;

		case MODULE_SERVER_ID_ICONS:
			modelType = "icons";
			break;

		case MODULE_SERVER_ID_BAIDU_INPUT:
			modelType = "widget@baidu_input";
			break;

		case MODULE_SERVER_ID_SMS:	
			modelType = "widget@sms";
			break;	

		case MODULE_SERVER_ID_WEATHER:	
			modelType = "weather";
			break;		
		}
		return modelType;
	}

	public static String FileTypeToModuleType(FileType fileType){
		String modelType = "";
		// Switching on a null fileType throws NullPointerException; FILE_THEME and any other
		// unlisted value give the empty string.
		switch (fileType){
		case FILE_LOCK:
			modelType = "widget@lockscreen";
			break;

		case FILE_ICON:
			modelType = "icons";
			break;

		case FILE_INPUT:
			modelType = "widget@baidu_input";
			break;

		case FILE_SMS:	
			modelType = "widget@sms";
			break;	

		case FILE_WEATHER:	
			modelType = "weather";
			break;		
		}
		return modelType;
	}
	
	public static boolean isModuleType(String modelType){
		// The set is rebuilt on every call and holds "wallpaper" but not "font"; prefixing ""
		// turns null into "null", which is not in the set, so null gives false.
		HashSet<String> moduleTypes = new HashSet<String>();
		moduleTypes.add("widget@lockscreen");
		moduleTypes.add("icons");
		moduleTypes.add("widget@baidu_input");
		moduleTypes.add("widget@sms");
		moduleTypes.add("wallpaper");
		moduleTypes.add("weather");
		return moduleTypes.contains(""+modelType);
	}

	/**
	 * Shared by all the static calls and their background runnables without synchronization; null
	 * means no connection has been made.
	 */
	static DownloadManager2 mConnection;

	/**
	 * 启动下载（不显示通知栏）
	 */
	public static void startDownThemeR(final Context context, final String id, final String ahref, final String name,
									   final String iahref, final String iId) {
		// A null ahref does nothing at all, not even the statistics report.
		if (ahref != null) {
			// Local cache path for the preview image at iahref, used both as the info's icon path
			// and as the target of the image download.
			final String ihref = PersonalityGlobal.url2path(iahref,
					PersonalityGlobal.CACHES_HOME_MARKET);
			final String url = new StringBuffer(ahref).toString();
			final BaseDownloadInfo info = new BaseDownloadInfo(id,
					FileType.FILE_THEME.getId(), url, name,
					PersonalityGlobal.PACKAPGES_HOME, id + ".apt", ihref);
			// This variant always uses FILE_THEME, suppresses the download notification and writes
			// no DowningTaskDao record.
			info.setNoNotification();
			sendThemeResourceAnalysis(id, info);
			ThreadUtil2.execute(new Runnable() {
				@Override
				public void run() {
					// The connection stays bound after this task, so later calls reuse it until
					// unbindService runs.
					bindService(context);
					addDownloadTask(info);
					PersonalityGlobal.downloadImageByURL(iahref, ihref);
				}
			});
		}
	}

	/**
	 * 为下载信息附加主题统计参数并上报
	 * @param id
	 * @param info
	 */
	private static void sendThemeResourceAnalysis(final String id, BaseDownloadInfo info) {
		// The server theme id and current StatConfig level travel with the download as extra info,
		// and the same pair is reported at once.
		info.putAdditionInfo("serThemeId", id);
		String level = String.valueOf(StatConfig.getLevel());
		info.putAdditionInfo("themeSp", level);
		StatConfig.reportAction(id, level);
	}

	/**
	 * 启动下载
	 */
	public static void startDownTheme(final Context context, final String id, final String ahref, final String name,
									  final String iahref, final String iId) {
		if (ahref != null) {
			final String ihref = PersonalityGlobal.url2path(iahref,
					PersonalityGlobal.CACHES_HOME_MARKET);
			final String url = new StringBuffer(ahref).toString();
			// iId is read as a module type string to choose the FileType and is stored again as
			// cid below.
			final BaseDownloadInfo info = new BaseDownloadInfo(id,
					ThemeAppDownUtil.ModuleTypeToFileType(iId).getId(), url, name,
					PersonalityGlobal.PACKAPGES_HOME, id + ".apt", ihref);
			sendThemeResourceAnalysis(id, info);
			ThreadUtil2.execute(new Runnable() {
				@Override
				public void run() {
					DowningTaskItem downitem = new DowningTaskItem();
					downitem.themeName = info.getTitle();
					downitem.themeID = info.getIdentification();
					downitem.startID = 1;
					downitem.isUpdate = 0;
					downitem.state = 1;
					downitem.themeVersion = 1;
					downitem.downUrl = info.getDownloadUrl();
					downitem.picUrl = iahref;
					downitem.price = "0";
					downitem.marketUrl = "";
					downitem.cid = ""+iId;
					// A failure saving the pending-task record is only printed; the download is
					// still queued.
					try {
						final DowningTaskDao downDao = DowningTaskDao.getInstance(context);
						downDao.save(downitem);
					} catch (Exception e) {
						e.printStackTrace();
					}
					bindService(context);
					addDownloadTask(info);
					// Unbinding right after addTask clears mConnection, so the next call binds a
					// new connection.
					unbindService(context);
					PersonalityGlobal.downloadImageByURL(iahref, ihref);
				}
			});
		}
	}

	static void bindService(Context context) {
		if (mConnection == null) {
			try {
				// Binding uses the application context and BIND_AUTO_CREATE, so the service is
				// created if it is not running; exceptions are printed, not thrown.
				mConnection = new DownloadManager2(LauncherConstants.getApplicationContext());
                Intent intent = new Intent(LauncherConstants.getApplicationContext(), DownloadServerService.class);
                LauncherConstants.getApplicationContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	static void addDownloadTask(BaseDownloadInfo info) {
		// Silently does nothing when info is null or no connection exists.
		if(info != null && mConnection != null) {
			mConnection.addTask(info);
		}
	}

	static void unbindService(Context context) {
		if (mConnection != null) {
			try {
				// Unbinds with the caller's context; if that throws, mConnection is kept and the
				// error only printed.
				context.unbindService(mConnection);
				mConnection = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void pause(final Context context, final String id) {
		ThreadUtil2.execute(new Runnable() {
			@Override
			public void run() {
				bindService(context);
				if (id != null && mConnection != null) {
					mConnection.pauseTask(id);
				}
				unbindService(context);
			}
		});
	}

	public static BaseDownloadInfo getThemePath(Context context, final String id) {
		// Runs on the caller's thread and leaves the connection bound; returns null for a null id
		// or when no connection exists.
		bindService(context);
		if (id != null && mConnection != null) {
			return mConnection.getDownloadInfo(id);
		}
		return null;
	}
	
	public static void cancel(final Context context, final String id) {
		ThreadUtil2.execute(new Runnable() {
			@Override
			public void run() {
				bindService(context);
				if (id != null && mConnection != null) {
					BaseDownloadInfo info = getThemePath(context, id);
					// The mission is cancelled only when the service still holds a task for this
					// id, and the connection is not unbound afterwards.
					if(mConnection.hasTask(id)){
						AbstractDownloadMission.cancelMission(context, info, 2);
					}
				}
			}
		});
	}
}
