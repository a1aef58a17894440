/*
 * Runs background downloads of scene packages as an Android service. onStart records each request
 * in the static pendingInfos map, keyed by download URL, queues a DownloadTask and hands a
 * DownloadQueueThread to ThreadUtil2 while workerStarted is false. downloadFile streams a URL into
 * a ".temp" file, resuming from that file's length with a Range header, and reports progress to
 * the status bar and to SimpleSceneDataModel and SceneOperator. It renames the file when done. The
 * static collections are shared by all instances and by callers: removing a URL from pendingInfos
 * is what makes a running download loop stop and return "pause".
 */
package com.nd.hilauncherdev.scene.shop;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.dalneno.android.launcher91.themeshop.theme.download.DownloadNotify;
import com.dalneno.android.launcher91.themeshop.util.PersonalityGlobal;
import com.dalneno.sdk.common.HttpCommon;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.scene.shop.OnlineSceneDownloader.SceneDownloadTaskState;
import com.nd.hilauncherdev.scene.shop.SimpleScene.InstallType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * ClassName: SceneDownloadService <br/>
 * Function: 后台下载服务，负责在后台下载一个素材，并向状态栏通知中输出下载进度，点击通知会跳转到详情页面. <br/>
 */
public class SceneDownloadService extends Service {
	
	public static final String TAG = "SceneDownloadService";

	public static final int NOTIFICATION_ID = 594111;
	
	public static final int TIMEOUT_MS = 30000;
	public static final int BUFFER_SIZE = 1024;
	
	public static final int INITIAL_PROGRESS = 0;
	public static final int ONE = 1;

	Context serviceContext;
	boolean workerStarted = false;
	Handler handler;
	
	// id set
	static HashSet downloadingIds = new HashSet();
	/**
	 * Directory that receives the renamed file when an .aspx or .ashx request redirects to a new
	 * file name.
	 */
	static final String packagesHome = PersonalityGlobal.PACKAPGES_HOME;
	static ConcurrentLinkedQueue taskQueue = new ConcurrentLinkedQueue();
	/**
	 * Maps download URL to {resId, sceneId, sceneName}; a URL's presence here is both the
	 * duplicate guard in onStart and the keep-going signal checked before every read in
	 * downloadFile.
	 */
	static ConcurrentHashMap pendingInfos = new ConcurrentHashMap();
	/**
	 * Maps scene id to the temp file path recorded by downloadFile, so cancelDownload can delete
	 * the partial file.
	 */
	static HashMap tmpFilePaths = new HashMap();

	public SceneDownloadService() {
		this.handler = new Handler();
	}
	
	/**
	 * Dropping the URL from pendingInfos makes an in-progress downloadFile call for that URL
	 * return "pause" on its next loop pass.
	 */
	public static void removeTask(String downTaskUrl, String sceneId) {
		if (taskQueue.contains(downTaskUrl)) taskQueue.remove(downTaskUrl);
		pendingInfos.remove(downTaskUrl);
		downloadingIds.remove(sceneId);
	}
	
	public static void cancelDownload(String downTaskUrl, String sceneId) {
		removeTask(downTaskUrl, sceneId);
		SimpleSceneDataModel.getInstance().setDownloadState(sceneId, SceneDownloadTaskState.READY);
		// If no temp path was recorded, the null path makes the File constructor throw and the
		// catch only logs, so cancelling before any download started is harmless.
		String tmpFilePath = (String)tmpFilePaths.get(sceneId);
		SceneLog.logInfo(TAG, "cancelDownTask :: tmpFilePath-->" + tmpFilePath);
		try {
			File file = new File(tmpFilePath);
			if (file.exists())
				file.delete();
		} catch (Exception e) {
			SceneLog.logInfo(TAG, "Tmp file no no exists");
		}
		tmpFilePaths.remove(sceneId);
	}
	
	@Override
	public void onCreate() {
		serviceContext = this;
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		SceneLog.logInfo(TAG, "onStart...");
		if (intent == null) return; 
		String singleId = intent.getStringExtra("sceneId");
		String resId = intent.getStringExtra("resId");
		String downName = intent.getStringExtra("sceneName");
		String downTaskUrl = intent.getStringExtra("downloadUrl");
		String saveName = intent.getStringExtra("fileName");
		InstallType installType = (InstallType) intent.getSerializableExtra("installType");
		// Requests without an installType extra are treated as APT, which later makes
		// onDownloadComplete convert the scene to a local entry.
		if (installType == null) installType = InstallType.APT;

		// add task to queue
		if (downTaskUrl != null && !isTaskPending(downTaskUrl)) {
			// Registered before queueing, so a second start with the same URL is ignored until
			// removeTask runs.
			pendingInfos.put(downTaskUrl, new Object[]{
				resId, singleId, downName
			});
			DownloadTask task = new DownloadTask(this, downTaskUrl, saveName, installType);
			taskQueue.add(task);

			/* Check whether the file to download is an .apt package */
			String checkStr;
			// With no explicit file name, the URL's last path segment decides the check, e.g.
			// ".../pkg/rain.apt" gives "rain.apt".
			if (TextUtils.isEmpty(saveName)) checkStr = getFileName(downTaskUrl);
			else checkStr = saveName;
			// Names without ".apt" get a start broadcast; ".apt" names get a 0% progress broadcast
			// instead, and both mark the scene DOWNLOADING.
			if (checkStr.toLowerCase().indexOf(".apt") == -1) {
				notifyDownloadStarted(serviceContext, singleId);
			} else {
				notifyDownloadProgress(serviceContext, singleId, 0);
			}
			
			if (!workerStarted) {
				ThreadUtil2.execute(new DownloadQueueThread(SceneDownloadService.this));
			}
		}
	}
	
	public static boolean isTaskPending(String downTaskUrl) {
		return pendingInfos.containsKey(downTaskUrl);
	}

	void notifyDownloadStarted(Context c, String singleId) {
		downloadingIds.add(singleId);
		SimpleSceneDataModel.getInstance().setDownloadState(singleId, SceneDownloadTaskState.DOWNLOADING);
		SceneOperator.sendDownloadStateStart(c, singleId);
	}
	
	/**
	 * Adding the id to downloadingIds matters for the notification, which shows
	 * downloadingIds.size() - 1 as the number of other downloads.
	 */
	final void notifyDownloadProgress(Context c, String singleId, int progress) {
		downloadingIds.add(singleId);
		SimpleSceneDataModel.getInstance().setDownloadState(singleId, SceneDownloadTaskState.DOWNLOADING);
		SceneOperator.sendDownloadProgress(c, singleId, progress);
	}
	
	/**
	 * Only APT installs are converted from the online model to a local one before the completion
	 * broadcast.
	 */
	void onDownloadComplete(Context c, String singleId, String packageName, String resId, boolean isInited, String downName, InstallType installType) {
		SimpleSceneDataModel.getInstance().setDownloadState(singleId, SceneDownloadTaskState.COMPLETED);
		if (installType == InstallType.APT) SimpleSceneDataModel.getInstance().convertOnlineToLocal(singleId, packageName, downName);
		SceneOperator.sendDownloadComplete(c, singleId, packageName, resId, isInited, downName);
	}
	
	void onDownloadReady(Context c, String singleId) {
		SimpleSceneDataModel.getInstance().setDownloadState(singleId, SceneDownloadTaskState.READY);
		SceneOperator.sendDownloadStatePaused(c, singleId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		SceneLog.logInfo(TAG, "onBind...");
		return null;
	}
	
	final String getFileName(String url) {
		int start = url.lastIndexOf("/") + 1;
		String retvalue = null;
		try {
			retvalue = url.substring(start);
		} catch (Exception e) {
			SceneLog.logInfo(TAG, "getFileName error:" + url);
		}
		return retvalue;
	}
	
	/**
	 * Returns the final path on success, "pause" when the URL was removed from pendingInfos, or
	 * null on failure; turl stays the pending key even when urlString is replaced by a redirect
	 * target.
	 */
	String downloadFile(Context c, String singleId, final String turl, String filePathName, String downName, String saveName, PendingIntent detailPendingIntent) {
		SceneLog.logInfo(TAG, "downloadFile : " + turl);
		HttpURLConnection con = null;
		String urlString = turl;
		String tmpFilePath = null;
		// For these URLs a single GET with redirects turned off is sent; a Location header
		// replaces the URL, and its last path segment becomes the new file name under
		// packagesHome.
		if (urlString.contains(".aspx") || urlString.contains(".ashx")) {
        	try {
        		BasicHttpParams params = new BasicHttpParams();
        		HttpConnectionParams.setConnectionTimeout(params, 10000);
        		HttpConnectionParams.setSoTimeout(params, 10000);
        		HttpConnectionParams.setSocketBufferSize(params, 8192);
        		HttpClientParams.setRedirecting(params, false);
        		
        		HttpClient client = new DefaultHttpClient(params);
        		urlString = urlString.replaceAll(" ", "%20");
        		HttpGet getReq = new HttpGet(urlString);
               
        		HttpResponse resp = client.execute(getReq);
               
        		Header h1 = resp.getFirstHeader("Location");
               
        		if (h1 != null) {
        			urlString = h1.getValue();
        			String newfilename = getFileName(urlString);
        			if (newfilename != null) filePathName = packagesHome + newfilename;
        		}
                
                SceneLog.logInfo(TAG, "down load filePath = " + filePathName);
        	} catch (Exception e) {
        		e.printStackTrace();
        		return null;
        	}
		}
		try {
			File f = new File(filePathName);
			// All bytes go to a ".temp" sibling, and the real file name appears only by rename
			// once the download is complete.
			tmpFilePath = filePathName + ".temp";
			File tempFile = new File(tmpFilePath);
			if (tempFile.exists()) {
			}
			tmpFilePaths.put(singleId, tmpFilePath);
				
			// The temp file's current length is the resume offset; getLocalFileLength creates an
			// empty file, and any missing parent directories, when none exists.
			long startPos = getLocalFileLength(tmpFilePath);
			con = openConnection2(HttpCommon.utf8URLencode(urlString));
			// With 300000 bytes already on disk this asks for "bytes=300000-"; a 206 reply
			// carrying 700000 bytes then gives totalSize 1000000.
			con.setRequestProperty("RANGE", "bytes=" + startPos + "-");
			con.connect();
			// a server that ignores the range sends the whole file, which replaces the part on disk
			if (con.getResponseCode() == HttpURLConnection.HTTP_OK) startPos = 0;
			SceneLog.logInfo(TAG, "totalsize=" + (con.getContentLength() + startPos));
			
			long downloadedSum = (long) startPos;
			long size = 0;
			long totalSize = con.getContentLength() + startPos;
			long notifyDownloadedSize = 0;
			long previousNotifyDownloadedSize = 0;
			
			long notifyTime = 0;
			boolean needToNotify = false;
			
			RandomAccessFile fw = new RandomAccessFile(tmpFilePath, "rw");
			fw.seek(startPos);
			InputStream is = con.getInputStream();
			byte[] buf = new byte[BUFFER_SIZE*8];
			int count = 0;
			boolean pause = false;
			boolean responseCodeFailed = false;
			int tryconnectcount = 0;
			// Alternates between a reconnect branch, entered after a read failure, and a read
			// branch that copies up to 8192 bytes per pass.
			while (!pause) {					
				// A read failure sets count to 5, so up to ten reconnects are allowed;
				// tryconnectcount is never reset, so the ten are shared over the whole call.
				if (responseCodeFailed && tryconnectcount < count + 5) {
					tryconnectcount++;
					try {
						con = openConnection2(HttpCommon.utf8URLencode(urlString));
						// A reconnect resumes from whatever is on disk now, so bytes written
						// before the failure are kept.
						startPos = getLocalFileLength(tmpFilePath);
						downloadedSum = startPos;
						con.setRequestProperty("RANGE", "bytes=" + startPos + "-");
						con.connect();
						if (con.getResponseCode() == HttpURLConnection.HTTP_OK) downloadedSum = startPos = 0;
						is = con.getInputStream();
						fw.seek(startPos);
						responseCodeFailed = false;
					} catch (Exception e) {
						SceneLog.logWarn(TAG, "get responseCode fail");
						responseCodeFailed = true;
						try {
							Thread.sleep(1000);
							if (is != null) is.close();
							if (con != null) con.disconnect();
						} catch (Exception e2) {
						} finally {
							// give up after the last reconnect attempt
							if (count == 5 && tryconnectcount >= count + 5) {
								fw.close();
								return null;
							}
						}
					}
				} else {
					try {
						// Checked before each read, so cancellation via removeTask takes effect
						// within one buffer; the temp file is kept for a later resume.
						if (!isTaskPending(turl)) {
							fw.close();
							pause = true;
							return "pause";
						}
						size = is.read(buf, 0, BUFFER_SIZE*8);
						if (size > 0) {
							fw.write(buf, 0, (int) size);
							
							downloadedSum = (long) (downloadedSum + size);
							notifyDownloadedSize = notifyDownloadedSize + size;
							
							// Marks a notify point after each 2048 bytes read in this call, and
							// always when the last byte arrives.
							if (notifyDownloadedSize - previousNotifyDownloadedSize >= 0x800L || downloadedSum == totalSize) {
								needToNotify = true;
								previousNotifyDownloadedSize = notifyDownloadedSize;
							}
							
							if (needToNotify) {	
								try {
									// Example: 512000 of 2048000 bytes gives 100 * 512000 /
									// 2048000 = 25.
									int progress = (int) (100L * downloadedSum / totalSize);
									
									// The status-bar notification and broadcast are limited to one
									// per second, except that 100% is always sent.
									if (System.currentTimeMillis() - notifyTime > 1000 || progress == 100) {
										int size1 = downloadingIds.size() - 1;
										String titleFormat = c.getResources().getString(2131297252);
										String title = String.format(titleFormat, !TextUtils.isEmpty(downName) ? "\"" + downName + "\"" : "");
										DownloadNotify.downloadRunningNotification(c, NOTIFICATION_ID, title + (size1 > 0 ? String.format(c.getResources().getString(2131297222), size1) : ""), saveName, detailPendingIntent, progress);
										notifyTime = System.currentTimeMillis();
										
										notifyDownloadProgress(c, singleId, progress);
										
										SceneLog.logInfo(TAG, "Download scene-->id : " + singleId + ", progress : " + progress);
									}
									// The model progress is updated at every notify point, even
									// when the notification update is skipped by the time limit.
									SimpleSceneDataModel.getInstance().setDownloadProgress(singleId, progress);
								} catch (Exception e) {
									e.printStackTrace();
								}
								
								needToNotify = false;
							}
							
							// Completion is judged by byte count against the content length plus
							// the resume offset.
							if (downloadedSum == totalSize) {
								fw.close();
								new File(tmpFilePath).renameTo(f);
								return filePathName;
							}
						} else if (size < 0) {
							fw.close();
							// End of stream counts as success only when the server sent no content
							// length; otherwise a short stream returns null with the partial temp
							// file left in place.
							if (con.getContentLength() < 0) {
								new File(tmpFilePath).renameTo(f);
								return filePathName;
							}
							return null;
						}
					} catch (Exception oe) {
						SceneLog.logWarn(TAG, "get responseCode fail down");
						responseCodeFailed = true;
						try {
							Thread.sleep(1000);
							if (is != null) is.close();
							if (con != null) con.disconnect();
						} catch (Exception e2) {
						}
						// Switches the next pass to the reconnect branch and sets the retry budget
						// described above.
						count = 5;
						continue;
					}
					
					// An interrupted worker thread throws, which the outer catch answers by
					// deleting the temp file and returning null.
					if (!Thread.currentThread().isAlive() || Thread.currentThread().isInterrupted()) {
						SceneLog.logInfo(TAG, "run.......InterruptedException.");
						throw new InterruptedException();
					}
				}
			}
		} catch (Exception e) {
			// Any exception that escapes the loop discards the partial file, so the next attempt
			// starts from zero.
			if (tmpFilePath != null && new File(tmpFilePath).exists())
				new File(tmpFilePath).delete();
			
			SceneLog.logWarn(TAG, "downfile:" + urlString + ",Exception:" + e); 
			return null;
		} finally {
			if (con != null) 
				con.disconnect();
		}
		return null;
	}
	
	/**
	 * Sets 30-second connect and read timeouts; if the URL cannot be opened it returns null, and
	 * the caller's next use of the connection then fails into its outer catch.
	 */
	private HttpURLConnection openConnection2(String urlString) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(urlString).openConnection();
			conn.setDoInput(true);
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
		} catch (Exception e) {
			if (conn != null) conn.disconnect();
		}
		return conn;
	}
	
	private long getLocalFileLength(String fname) {
		long downloadedSize = 0L;
		File f = ensureParentDir(fname);
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			downloadedSize = f.length();
		}
		return downloadedSize;
	}
	
	/**
	 * Walks up recursively so each missing ancestor is handled before mkdirs runs, and returns the
	 * File for the given path without creating it.
	 */
	public static File ensureParentDir(String filePathName) {
		File f = new File(filePathName);
		String parentDirPath = f.getAbsolutePath().substring(0, f.getAbsolutePath().lastIndexOf(File.separator));
		File pf = new File(parentDirPath);
		if (!pf.exists()) {
			ensureParentDir(pf.getPath());
			pf.mkdirs();
		}
		return f;
	}

	/**
	 * Request code 0 with FLAG_UPDATE_CURRENT makes every call share one PendingIntent whose
	 * extras are replaced by the latest scene and resource ids.
	 */
	final PendingIntent createDetailPendingIntent(String singleId, String resId) {
		Intent intent = new Intent(serviceContext, SceneShopDetailActivity.class);
		intent.putExtra("com.nd.hilauncherdev.scene.shop.detail.sceneId", singleId);
		intent.putExtra("com.nd.hilauncherdev.scene.shop.detail.resId", resId);
		intent.putExtra("detail_single", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return PendingIntent.getActivity(serviceContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
