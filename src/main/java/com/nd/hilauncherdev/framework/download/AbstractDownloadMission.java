package com.nd.hilauncherdev.framework.download;

import android.content.Context;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务: run()把url下载到dirPath/fileName, 断点续传(先写到.tmp文件, 完成后改名)。
 * 进度、完成、出错、停止和删除都交给子类处理。
 */
public abstract class AbstractDownloadMission implements Runnable {

	/**
	 * 停止状态: 取消, 不再排队
	 */
	public static final int STATE_CANCELED = 2;
	/**
	 * 停止状态: 暂停
	 */
	public static final int STATE_PAUSED = 7;

	/**
	 * 出错类型: 网络或读写出错
	 */
	public static final int ERROR_IO = 0;
	/**
	 * 出错类型: 服务器返回了出错的状态码
	 */
	public static final int ERROR_HTTP = 1;

	private static final int BUFFER_SIZE = 8192;
	private static final int TIMEOUT = 20000;

	protected Context context;
	protected String url;
	protected String dirPath;
	protected String fileName;
	protected String identification;
	protected DownloadCallback callback;
	protected BaseDownloadInfo info;

	private volatile boolean stopped;
	private volatile int stopState;
	private volatile boolean removeFile;

	public AbstractDownloadMission(Context context, String url, String dirPath, String fileName, String identification,
			DownloadCallback callback) {
		this.context = context;
		this.url = url;
		this.dirPath = dirPath;
		this.fileName = fileName;
		this.identification = identification;
		this.callback = callback;
	}

	/**
	 * 下载停止(暂停或取消)时调用
	 */
	protected abstract void handleStateChange(String identification, String url, int state, long totalSize, long downloadedSize);

	/**
	 * 进度变化时调用
	 */
	protected abstract void handleProgress(String identification, String url, long totalSize, long downloadedSize, int progress);

	protected abstract void handleComplete(String identification, String url, String fileName, long downloadedSize);

	protected abstract void handleError(String identification, String url, long downloadedSize, int errorType);

	/**
	 * 取消并删掉已下载的部分后调用
	 */
	protected abstract void handleRemoved(String identification, String url);

	/**
	 * 停下任务, 停下后以state调用handleStateChange
	 */
	public void stop(int state) {
		stopState = state;
		stopped = true;
	}

	/**
	 * 取消任务并删掉已下载的部分
	 */
	public void cancel() {
		removeFile = true;
		stop(STATE_CANCELED);
	}

	/**
	 * 停下info的下载任务
	 */
	public static void cancelMission(Context context, BaseDownloadInfo info, int state) {
		if (info != null && info.downloadWorker != null) {
			info.downloadWorker.stop(state);
		}
	}

	private File getTempFile() {
		return new File(dirPath, fileName + ".tmp");
	}

	@Override
	public void run() {
		// 任务以下载信息的标识登记
		if (info != null) {
			identification = info.getIdentification();
		}
		File tmp = getTempFile();
		long downloaded = tmp.exists() ? tmp.length() : 0;
		long total = 0;
		HttpURLConnection conn = null;
		try {
			new File(dirPath).mkdirs();
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (downloaded > 0) {
				conn.setRequestProperty("Range", "bytes=" + downloaded + "-");
			}
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
				handleError(identification, url, downloaded, ERROR_HTTP);
				return;
			}
			if (code == HttpURLConnection.HTTP_OK) {
				downloaded = 0;// 服务器不支持续传, 从头下载
			}
			total = downloaded + conn.getContentLength();
			InputStream in = conn.getInputStream();
			RandomAccessFile out = new RandomAccessFile(tmp, "rw");
			try {
				out.setLength(downloaded);
				out.seek(downloaded);
				byte[] buffer = new byte[BUFFER_SIZE];
				int lastProgress = -1;
				int read;
				while (!stopped && (read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
					downloaded += read;
					int progress = total > 0 ? (int) (downloaded * 100 / total) : 0;
					if (progress != lastProgress) {
						lastProgress = progress;
						handleProgress(identification, url, total, downloaded, progress);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			if (stopped) {
				onStopped(total, downloaded);
				return;
			}
			File target = new File(dirPath, fileName);
			target.delete();
			tmp.renameTo(target);
			handleComplete(identification, url, fileName, downloaded);
		} catch (IOException e) {
			if (stopped) {
				onStopped(total, downloaded);
			} else {
				handleError(identification, url, downloaded, ERROR_IO);
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void onStopped(long total, long downloaded) {
		handleStateChange(identification, url, stopState, total, downloaded);
		if (removeFile) {
			getTempFile().delete();
			handleRemoved(identification, url);
		}
	}
}
