/*
 * Downloads one URL into a local file and resumes from the bytes already on disk. downloadResource
 * runs the steps in a fixed order: preInitBeforeDownload opens an appending stream and sets
 * skipSize, handleNetRequest sends the GET with a Range header when resuming, and
 * handleDownloadData copies the body into that stream while updating the shared item's size
 * fields. fbos, skipSize and the cancel/stop flags are instance state shared by these steps and by
 * the two abort methods, which may be called from another thread. The item's state moves 1, then 2
 * on any exception or 3 after a normal return.
 */
package com.dalneno.base.android.mob.download;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.bean.SimpleRawResourceDownloadItem;
import com.dalneno.base.android.mob.http.HttpUtils;
import com.dalneno.base.android.mob.util.FileUtil;
import com.dalneno.base.android.mob.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 简单的文件下载器，支持断点续传
 */
public class SimpleRawResourceDownloader {
	private static final String TAG = "SimplResourceDownloader";

	private static String CMD_MOD_PRI_755 = "755";
	
	private String fileStorageLocation;
	
	/**
	 * 用于标识是否中途取消下载文件
	 */
	private boolean cancelDownload;
	
	/**
	 * 用于标识是否中途停止下载文件
	 */
	private boolean stopDownload;
	
	private SimpleRawResourceDownloadItem rawResourceDownloadItem;
	
	private OkHttpClient httpClient;
	
	private BufferedOutputStream fbos;
	private File downloadFile;
	private Response httpResponse;
	/**
	 * Bytes already in the target file when the download starts; progress counting begins here.
	 */
	protected int skipSize;
	private final int NET_RETRY_COUNT = 3;
	private int netRetryCount = NET_RETRY_COUNT;
	
	private AMApplication imContext;

	/**
	 * A fresh item is created, so getSimpleRawResourceDownloadItem never returns null.
	 */
	public SimpleRawResourceDownloader(AMApplication imContext) {
		this.imContext = imContext;
		initSimpleRawResourceDownloadItem(null);
	}
	
	public SimpleRawResourceDownloader(AMApplication imContext,SimpleRawResourceDownloadItem rawResDownloadItem) {
		this.imContext = imContext;
		initSimpleRawResourceDownloadItem(rawResDownloadItem);
	}
	
	public boolean isCancelDownload() {
		return cancelDownload;
	}
	
	/**
	 * The copy loop checks the flag before each read, and handleDownloadData then throws
	 * IllegalStateException, so downloadResource ends with state 2. Closing fbos makes any write
	 * that is still running fail.
	 */
	public void cancelDownload() {
		this.cancelDownload = true;
	    if (fbos != null) {
          try {
              fbos.close();
          } catch (IOException e) {}
        }
        if (this.httpClient != null) {
            try {
                this.httpClient = null;
            } catch (Exception e) {}
        }
	}
	
	public boolean isStopDownload() {
		return stopDownload;
	}

	/**
	 * Has the same effect on the copy loop as cancelDownload, but sets a separate flag that
	 * callers can query.
	 */
	public void stopDownload() {
		this.stopDownload = true;
		if (fbos != null) {
			try {
				fbos.close();
			} catch (IOException e) {}
		}
		if (this.httpClient != null) {
			try {
				this.httpClient = null;
			} catch (Exception e) {}
		}
	}
	
	/**
	 * @return the rawResourceDownloadItem
	 */
	public SimpleRawResourceDownloadItem getSimpleRawResourceDownloadItem() {
		return rawResourceDownloadItem;
	}
	
	/**
	 * perDownloadSdkCache-检查路径可用性
	 * @return boolean
	 */
	public boolean perDownloadSdkCache(String fileRelativePath) {
		// An empty path gives false without touching the file system. Otherwise missing
		// directories are created, and under the private store their permissions are changed up to
		// the app's root folder.
		if (StringUtil.isEmptyString(fileRelativePath)) {
			return false;
		}
		boolean isStorageMounted = false;
		String absolutePath = getRootAbsolutePath(fileRelativePath);
		File file = new File(absolutePath);
		if(!file.exists()){
			file.mkdirs();
			if(FileUtil.isPrivateStoreDir(absolutePath)){
			    FileUtil.changeFileCurrentAndParentPri(absolutePath, FileUtil.getPrivateStoreDir()+File.separator+imContext.getContextRootPathName());
			}
		}
		isStorageMounted = FileUtil.isPathCanWrite(absolutePath);
		return isStorageMounted;
	}
	
	/**
	 * The external store dir is preferred and the private one is the fallback; if neither exists
	 * the result is null. For example, "/sdcard" and "app/res" give "/sdcard/app/res".
	 */
	public String getRootAbsolutePath(String fileRelativePath) {
		String absolutePath=null;
	    String sdcardDir = FileUtil.getStoreDir();
        if (sdcardDir != null) {
            absolutePath=sdcardDir+File.separator+fileRelativePath;
        }
        else {            
            String privateDir = FileUtil.getPrivateStoreDir();
            if (privateDir != null) {
                absolutePath=privateDir+File.separator+fileRelativePath;
            }
        }
        return absolutePath;
    }
	
	/**
	 * downloadResource-发起apk下载，可支持断点续传
	 *
	 */
	public void downloadResource(String urlStr,String fileAbsoluteUrl) {
		try {
			// State 3 is reached only if no exception escapes, because the catch rethrows.
			rawResourceDownloadItem.setState(1);
			preInitBeforeDownload(fileAbsoluteUrl);
			//开始处理网络请求
			handleNetRequest(urlStr);
		} catch (Exception e) {
			rawResourceDownloadItem.setState(2);
			throw e;
		}finally{
		    // Closing the buffered stream even on failure flushes the bytes written so far, so the
		    // next call resumes from the file's new length.
		    if (fbos != null) {
              try {
                  fbos.close();
              } catch (IOException e) {}
            }            
            if (httpResponse != null) {
                try {
                    httpResponse.close();
                } catch (Exception e) {}
            }
		}
		rawResourceDownloadItem.setState(3);
	}
	
	/**
	 * handleDownloadData-处理下载数据
	 * @param httpResponse
	 */
	private int handleDownloadData(Response httpResponse){
		// Returns dataTotalSize minus contentLength, which is 0 in the usual cases: resuming at
		// 100 with Content-Length 900 and Content-Range ".../1000" gives 1000-1000. A
		// Content-Length of 0 gives -1-(-2)=1.
		BufferedInputStream downloadDataInputStream;
        int dataTotalSize = 0;
        int contentLength = 0;
		try {
			String contentLengthHeader = httpResponse.header("Content-Length");
			// A missing Content-Length leaves the length unknown and the body is read to its end.
			// Sizes are ints, so lengths above Integer.MAX_VALUE cannot be
			// handled.
			contentLength = contentLengthHeader != null ? Integer.valueOf(contentLengthHeader) : -1;
			// An explicit Content-Length of zero or less skips the body and goes to the else
			// branch.
			if(contentLength > 0 || contentLengthHeader == null){
				if(contentLength > 0){
					// Adding skipSize turns the remaining length into the full file size, for
					// example 900+100=1000.
					contentLength = contentLength + skipSize;
					rawResourceDownloadItem.setFileTotalSize(contentLength);
				}
				dataTotalSize = contentLength;
				//Content-Range	: bytes 12346472-30059879/30059880
				String contentRangeHeader = httpResponse.header("Content-Range");
				if(contentRangeHeader != null){
					String[] temp = contentRangeHeader.split("/");
					// The value after "/" is the full size: "bytes 12346472-30059879/30059880"
					// gives 30059880.
					dataTotalSize = Integer.valueOf(temp[1]);
				}
				// Starting at skipSize makes dSize report the bytes on disk, not only the bytes
				// received in this session.
				int ds = skipSize;
				downloadDataInputStream = new BufferedInputStream(httpResponse.body().byteStream());
				byte[] bufferCache = new byte[8192];
				int bufferRead = 0;
				while (!isCancelDownload() && !isStopDownload() && (bufferRead = downloadDataInputStream.read(bufferCache, 0, bufferCache.length)) != -1) {
				    fbos.write(bufferCache, 0, bufferRead);
				    ds+=bufferRead;
                    rawResourceDownloadItem.setdSize(ds);
				}
			} else {
				contentLength = -2;
				dataTotalSize = -1;
			}
			// Turning an abort into an exception keeps downloadResource from marking the item
			// finished.
			if (isCancelDownload() || isStopDownload()) {
                throw new IllegalStateException("download task be stop.");
            }
		}catch (Exception e) {
		    throw sneakyThrow(e);
		}
		return dataTotalSize-contentLength;
	}
	
	/**
	 * preInitBeforeDownload-初始化断点续传参数
	 */
	private void preInitBeforeDownload(String absoluteUrl){
		try {
			File ff = new File(absoluteUrl);
			//文件已存在时从已下载的长度继续
			if (ff.exists()) {
				try {
					// The length is cast to int, so resume offsets above Integer.MAX_VALUE are not
					// represented.
					skipSize = (int)ff.length();
				} catch (Exception e) {
				    throw e;
				}
			}
			if(!ff.exists()){
				try {
					ff.createNewFile();
					FileUtil.changeFileDefaultPri(ff.getAbsolutePath());
				} catch (IOException e) {
				    throw e;
				}
			}
			downloadFile = ff;
			// Append mode puts the new bytes after the partial content that skipSize counted.
			fbos = new BufferedOutputStream(new FileOutputStream(ff, true), 8192);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	private void handleNetRequest(String urlStr){
		//使用GET方式获取网络请求
		try {
            // The client is built with two 45000 ms timeouts for this URL.
            this.httpClient = HttpUtils.createOkHttpClient(imContext, 45000L, 45000L, urlStr);
			Request.Builder builder = new Request.Builder();
			builder.url(urlStr);
			builder.addHeader("Connection", "close");
			//断点续传下载，实现Range请求
			if(skipSize > 0){
				// The Range header is sent only when resuming. 206 answers a range request; 200
				// carries the whole file, which then replaces the partial one.
				builder.addHeader("RANGE", "bytes=" + skipSize + "-");
			}
			Request request = builder.build();
			httpResponse = this.httpClient.newCall(request).execute();
			int resCode = this.httpResponse.code();
			// Any status except 200 or 206 fails, and downloadResource's finally closes the
			// response.
			if(resCode != 206 && resCode != 200){
				throw new Exception("can not download apk: bad response");
			}
			// Reopening with append=false truncates the partial file, and resetting skipSize keeps
			// the old bytes out of the total and the progress counts.
			if(resCode == 200 && skipSize > 0){
				fbos.close();
				skipSize = 0;
				fbos = new BufferedOutputStream(new FileOutputStream(downloadFile, false), 8192);
			}
			this.handleDownloadData(this.httpResponse);
		} catch (Throwable t) {
		    throw sneakyThrow(t);
		}
		
	}
	
	private void initHttpClient(){
	}
	
	//----------------------------------以下为私有函数-------------------------------------------------
	
	/**
	 * init
	 */
	private void initSimpleRawResourceDownloadItem(SimpleRawResourceDownloadItem rawResDownloadItem){
		if(rawResDownloadItem == null){
			rawResourceDownloadItem = new SimpleRawResourceDownloadItem();
		}else{
			rawResourceDownloadItem = rawResDownloadItem;
		}
		
		if(httpClient == null){
			this.initHttpClient();
		}
	}
	
	// 不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site, so checked exceptions pass the
		// compiler. The erased cast leaves the original throwable unchanged, and the return type
		// lets callers write "throw sneakyThrow(e)".
		throw (T) thrown;
	}
	
}
