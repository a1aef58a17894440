/*
 * Downloads a remote resource into its local file, resuming by appending after the bytes already
 * on disk. downloadResource opens the output stream, notifies the monitor and runs the subclass's
 * handleRequest, then closes the stream and response in a finally block. handleDownloadData copies
 * a response body to the file, reporting progress and checking the cancel and stop flags between
 * reads.
 */
package com.dalneno.base.android.mob.task;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.bean.ADownloadable;
import com.dalneno.base.android.mob.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public abstract class AResourceDownloader {
	public static final String TAG = "AResourceDownloader";

	private IDownloadMonitor downloadMonitor;
	/**
	 * Once set, these flags stay true for this instance; nothing here resets them.
	 */
	private boolean cancelDownload, stopDownload, fileDownloadError;
	private BufferedOutputStream fbos;

	protected OkHttpClient client;
	protected Response response;
	protected long skipSize;
	protected AMApplication imContext;

	public interface IDownloadMonitor {

		void handleDownloadBefore(ADownloadable downloadable);

		void handleDownloadProgress(ADownloadable downloadable, long nBufRead);

		void handleDownloadAfter(ADownloadable downloadable);
	}

	public AResourceDownloader(AMApplication imContext, IDownloadMonitor downloadMonitor) {
		this.imContext = imContext;
		this.downloadMonitor = downloadMonitor;
	}

	public void downloadResource(ADownloadable downloadable) throws IOException {
		preInitBeforeDownload(downloadable);
		String downLoadUrl = downloadable.getRemotePath();
		if (downloadMonitor != null) {
			downloadMonitor.handleDownloadBefore(downloadable);
		}
		try {
			handleRequest(downloadable, downLoadUrl);
		} finally {
			if (fbos != null) {
				try {
					fbos.close();
				} catch (Exception ex) {
				}
			}
			if (response != null) {
				try {
					response.close();
				} catch (Exception ex) {
				}
			}
		}
		// Reached only if handleRequest returned normally; an exception skips handleDownloadAfter.
		if (downloadMonitor != null) {
			downloadMonitor.handleDownloadAfter(downloadable);
		}
	}

	/**
	 * 打开文件输出流
	 */
	protected void preInitBeforeDownload(ADownloadable downloadable) {
		try {
			File file = new File(downloadable.getLocalPath());
			if (file.exists()) {
				skipSize = (int) file.length();
			}

			if (!file.exists()) {
				try {
					file.createNewFile();
					FileUtil.changeFileDefaultPri(file.getAbsolutePath());
				} catch (IOException e1) {
					throw e1;
				}
			}

			// Opened in append mode so new bytes follow the existing ones.
			fbos = new BufferedOutputStream(new FileOutputStream(file, true), 8192);
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Appends the response body to the local file; returns the remaining length, or -1 on error.
	 */
	protected long handleDownloadData(Response response, ADownloadable downloadable) {
		try {
			long contentLength = response.body().contentLength();

			// An unknown (-1) or empty body length is treated as an error and flagged.
			if (contentLength <= 0) {
				fileDownloadError = true;
				return -1;
			}

			// Expected final size: for example, 100 bytes on disk plus a 900-byte body gives 1000.
			contentLength += skipSize;
			downloadable.setSize(contentLength);
			String strContentRange = response.header("Content-Range");
			// Without a range header the body is the whole resource; it replaces the bytes on disk.
			if (skipSize > 0 && strContentRange == null) {
				fbos.close();
				fbos = new BufferedOutputStream(new FileOutputStream(downloadable.getLocalPath(), false), 8192);
				contentLength -= skipSize;
				downloadable.setSize(contentLength);
				skipSize = 0;
			}
			long nBufRead = skipSize;
			long totalLength = contentLength;
			// A header such as "bytes 100-999/1000" gives the full resource size after the slash,
			// here 1000.
			if (strContentRange != null) {
				String[] aContentRange = strContentRange.split("/");
				totalLength = Long.valueOf(aContentRange[1]);
			}

			// A full size below disk bytes plus body means the pieces do not line up, so the
			// download is flagged as failed.
			if (totalLength < downloadable.getSize()) {
				fileDownloadError = true;
				return -1;
			}

			BufferedInputStream inputStream = new BufferedInputStream(response.body().byteStream());
			int nBufSize = 8192;
			byte[] buffer = new byte[nBufSize];

			while (true) {
				// Checked before each read, so a cancel or stop ends the copy after the current
				// buffer.
				if (isCancelDownload() || isStopDownload()) {
					break;
				}
				int nBufRealRead = inputStream.read(buffer, 0, buffer.length);
				if (nBufRealRead == -1) {
					break;
				}
				fbos.write(buffer, 0, nBufRealRead);
				nBufRead += nBufRealRead;
				if (downloadMonitor != null) {
					downloadMonitor.handleDownloadProgress(downloadable, nBufRead);
				}
			}

			// Stopping early surfaces as an exception so callers do not treat a partial file as
			// complete.
			if (isCancelDownload() || isStopDownload()) {
				throw new IllegalStateException("download task has be stop.");
			}

			// Bytes still missing after this response; with the 100 + 900 of 1000 example above,
			// it is 0.
			return totalLength - contentLength;
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}

	public boolean isCancelDownload() {
		return cancelDownload;
	}

	/**
	 * Sets the flag checked by the copy loop and closes the file stream and response; close errors
	 * are ignored.
	 */
	public void cancelDownload() {
		this.cancelDownload = true;
		if (fbos != null) {
			try {
				fbos.close();
			} catch (IOException e) {
			}
		}
		if (response != null) {
			try {
				response.close();
			} catch (Exception ex) {
			}
		}
	}

	public boolean isStopDownload() {
		return stopDownload;
	}

	public boolean isFileDownloadError() {
		return fileDownloadError;
	}

	public void stopDownload() {
		this.stopDownload = true;
		if (fbos != null) {
			try {
				fbos.close();
			} catch (IOException e) {
			}
		}
		if (response != null) {
			try {
				response.close();
			} catch (Exception ex) {
			}
		}
	}

	protected abstract void handleRequest(ADownloadable downloadable, String downLoadUrl) throws IOException;

	/**
	 * Rethrows a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Erasure makes the cast to T unchecked, so a checked IOException escapes without a throws
		// clause; the return type only lets callers write throw.
		throw (T) thrown;
	}
}
