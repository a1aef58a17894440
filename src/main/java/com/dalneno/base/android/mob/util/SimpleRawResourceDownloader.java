/*
 * Downloads one URL into a local file, resuming from the file's current length, and reports
 * progress and state through a SimpleRawResourceDownloadItem. downloadResource opens the file for
 * appending, then either fetches fixed-size ranged pieces with optional pauses when
 * NetWorkInfoParser.isWapConnector is true, or makes one request otherwise; both feed
 * handleDownloadData, which writes to the shared stream. The response and output stream are fields
 * so cancelDownload or stopDownload can close them and set the flag the copy loop checks. Checked
 * exceptions are rethrown unchecked through sneakyThrow.
 */
package com.dalneno.base.android.mob.util;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.bean.SimpleRawResourceDownloadItem;
import com.dalneno.base.android.mob.http.HttpUtils;
import com.dalneno.base.android.mob.util.network.NetWorkInfoParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 基本资源下载器
 */
public class SimpleRawResourceDownloader{
    public static final String TAG = SimpleRawResourceDownloader.class.getSimpleName();
    /**
     * BIG_PIECE is 307,200 bytes and SMALL_PIECE 153,600; initDownloadParameters picks one for the
     * piece-by-piece path.
     */
    public static final int BIG_PIECE = 1024 * 300;
    public static final int SMALL_PIECE = 1024 * 150;
    private OkHttpClient client;
    private Response response;
    private AMApplication imContext;
    private SimpleRawResourceDownloadItem rawResourceDownloadItem;
    private BufferedOutputStream fbos;
    /**
     * Bytes already in the target file; set from its length before any request, used as the Range
     * start and counted into progress.
     */
    protected int skipSize;
    private boolean cancelDownload;
    private boolean isDownloadDelay = true;
    private int pieceLength = SMALL_PIECE;
    private boolean stopDownload;
       
    public SimpleRawResourceDownloader(AMApplication imContext){
        this.imContext = imContext;
        initSimpleRawResourceDownloadItem(null);
    }
    
    public SimpleRawResourceDownloader(AMApplication imContext , SimpleRawResourceDownloadItem rawResourceDownloadItem){
        this.imContext = imContext;
        initSimpleRawResourceDownloadItem(rawResourceDownloadItem);
    }

    private void initSimpleRawResourceDownloadItem(SimpleRawResourceDownloadItem item){
        if(item == null){
            this.rawResourceDownloadItem = new SimpleRawResourceDownloadItem(); 
        }else{
            this.rawResourceDownloadItem  = item; 
        }
    }
    
    public boolean isCancelDownload() {
        return cancelDownload;
    }

    /**
     * The copy loop in handleDownloadData sees the flag between reads and throws, so
     * downloadResource records state 2 and rethrows; closing the stream and response here also
     * ends a transfer that is still waiting.
     */
    public void cancelDownload() {
        this.cancelDownload = true;
        if(fbos != null){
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

    /**
     * Works like cancelDownload with its own flag; the copy loop treats both flags alike.
     */
    public void stopDownload() {
        this.stopDownload = true;
        if(fbos != null){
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

    public SimpleRawResourceDownloadItem getSimpleRawResourceDownloadItem(){
        return this.rawResourceDownloadItem;
    }
    
    /**
     * 下载文件
     * @param remoteUrl 下载路径
     * @param targetPath 文件存放暂时路径
     */
    public void downloadResource(String remoteUrl, String targetPath){
        // State goes to 1 at start, 2 if anything throws (the exception is then rethrown), and 3
        // only after a normal return; the finally block closes the stream and response on both
        // paths, before state 3 is set.
        try{
            this.rawResourceDownloadItem.setState(1);
            /**初始化临时下载数据**/
            preInitBeforeDownload(targetPath);
            if (NetWorkInfoParser.isWapConnector(imContext)) {//移动网络
                handleWapRequest(remoteUrl);
            } else {//其他网络
                handleNetRequest(remoteUrl);
            }
        }catch(Exception ex) {
            this.rawResourceDownloadItem.setState(2);
            throw ex;
        }finally{
            if(fbos != null){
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
        this.rawResourceDownloadItem.setState(3);   
    }
    
    private void handleWapRequest(String requestUrl) {
		/** 分块循环下载 **/
		try {
			// Starts at 1 only so the loop runs at least once; afterwards it holds the bytes the
			// server reports as remaining.
			int finishSize = 1;
			initDownloadParameters();
			int lastSize = pieceLength;
			client = HttpUtils.createOkHttpClient(imContext, MConstants.DEFAULT_RESOURCE_DOWNLOAD_CONNECTION_TIMEOUT,
					MConstants.WAP_RESOURCE_DOWNLOAD_SO_TIMEOUT, requestUrl);
			/**
			 * support resume-break
			 */
			while (finishSize > 0) {
				Request.Builder requestBuilder = new Request.Builder().url(requestUrl).addHeader("Connection", "close");
				// Range ends are inclusive, so this asks for lastSize + 1 bytes; e.g. skipSize 0
				// and lastSize 153,600 request bytes=0-153600, and skipSize then advances by
				// 153,601.
				requestBuilder.addHeader("RANGE", "bytes=" + this.skipSize + "-" + (this.skipSize + lastSize));
				Request request = requestBuilder.build();
				response = client.newCall(request).execute();
				int responseCode = response.code();
				if (responseCode == 206 || responseCode == 200) {
					// handleDownloadData runs before skipSize is advanced, so it sees this piece's
					// start offset.
					finishSize = handleDownloadData(response);
					// Example: with 1,000 bytes left and pieces of 153,600, lastSize becomes 999,
					// so the next range covers exactly 1,000 bytes and the following return of 0
					// ends the loop.
					this.skipSize = this.skipSize + lastSize + 1;
					// 剩余数据小于pieceLength时，按剩余大小决定最后一块的下载大小
					lastSize = pieceLength > finishSize ? finishSize - 1 : pieceLength;
					response.close();
				} else {
					throw new Exception("can not download apk: bad response");
				}

				// The pause follows every piece, the last one included.
				if (isDownloadDelay){
	                Thread.sleep(3000);
	            }
			}

		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}
    
    private void initDownloadParameters(){
        //根据用户网络状态，返回分块大小,同时返回是否需要下载停顿
        String subTypeName = NetWorkInfoParser.getNetSubTypeName(imContext);
        // Only these two subtype names get 300 KB pieces with no pause; anything else, including
        // an unknown subtype, gets 150 KB with a 3-second sleep between pieces.
        if (subTypeName != null && (subTypeName.contains("HSDPA") || subTypeName.contains("CDMA - EvDo rev. A"))){
            pieceLength = BIG_PIECE;
            isDownloadDelay  = false;
        }else{
            pieceLength = SMALL_PIECE;
            isDownloadDelay  = true;
        }
    }

	private void handleNetRequest(String requestUrl) {
		try {
			client = HttpUtils.createOkHttpClient(imContext, MConstants.DEFAULT_RESOURCE_DOWNLOAD_CONNECTION_TIMEOUT,
					MConstants.DEFAULT_RESOURCE_DOWNLOAD_SO_TIMEOUT, requestUrl);
			Request.Builder requestBuilder = new Request.Builder().url(requestUrl).addHeader("Connection", "close");
			// Without a partial file no Range header is sent, so the server returns the whole
			// body.
			if (this.skipSize > 0) {
				requestBuilder.addHeader("RANGE", "bytes=" + this.skipSize + "-");
			}
			Request request = requestBuilder.build();
			response = client.newCall(request).execute();
			int responseCode = response.code();
			if (responseCode == 206 || responseCode == 200) {
				handleDownloadData(response);
				/* 已下载完成 */
			} else {
				throw new Exception("can not download apk: bad response");
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}
    
    private void preInitBeforeDownload(String targetPath){
        try {
            File targetFile = new File(targetPath);
            if (targetFile.exists()) {
                try {
                    this.skipSize = (int) targetFile.length();
                } catch (Exception ex) {
                    throw ex;
                }
            }
            if (!targetFile.exists()) {
                try {
                    targetFile.createNewFile();
                    FileUtil.changeFileDefaultPri(targetFile.getAbsolutePath());
                } catch (IOException e) {
                    throw e;
                }
            }
            // Append mode puts resumed data after the existing bytes, matching the Range start
            // taken from the file length; the stream is closed in downloadResource's finally.
            fbos = new BufferedOutputStream(new FileOutputStream(targetFile, true), 8192);
        } catch (Throwable e) {
			throw sneakyThrow(e);
		}
    }

	private int handleDownloadData(Response response) {
		try {
			int fileTotalSize;
			int fileRemainSize;
			int transferLength;
			int finalSize;

			try {
				String contentLength = response.header("Content-Length");
				// 服务器忽略RANGE返回完整内容时，需跳过本地已有的部分
				int discard = response.code() == 200 ? skipSize : 0;
				// A 200 reply ignores the Range and sends the whole file, so the bytes already on
				// disk are subtracted: Content-Length 5,000 with skipSize 1,000 leaves 4,000 to
				// write and a total of 5,000.
				transferLength = contentLength != null ? Integer.valueOf(contentLength) - discard : -1;
				// A present but non-positive length skips the copy; the method then returns -1 -
				// (-2) = 1.
				if (transferLength > 0 || contentLength == null) {
					fileTotalSize = transferLength + skipSize;
					if (contentLength != null) {
						this.rawResourceDownloadItem.setFileTotalSize(fileTotalSize);
					}

					String range = response.header("Content-Range");
					// Content-Range "bytes 0-153600/500000" gives a full size of 500,000; the
					// returned remainder is that minus skipSize and this reply's bytes, e.g.
					// 500,000 - 153,601 = 346,399 after the first piece.
					if (range != null) {
						String[] rs = range.split("/");
						finalSize = Integer.valueOf(rs[1]);
					} else {
						finalSize = fileTotalSize;
					}

					InputStream in = new BufferedInputStream(response.body().byteStream());
					byte[] buff = new byte[8192];
					// Reads and drops the bytes already on disk; stops early if the body ends.
					while (discard > 0) {
						int skipped = in.read(buff, 0, Math.min(buff.length, discard));
						if (skipped == -1) {
							break;
						}
						discard -= skipped;
					}
					// Progress starts at skipSize so the reported size counts the whole file, not
					// just this reply.
					int downloadSize = skipSize;
					while (!isCancelDownload() && !isStopDownload()) {
						int read = 0;
						read = in.read(buff, 0, buff.length);
						if (read == -1) {
							break;
						}
						fbos.write(buff, 0, read);
						downloadSize += read;
						rawResourceDownloadItem.setdSize(downloadSize);
					}
					// With no Content-Length the total is known only once the body ends, and
					// becomes the bytes now on disk.
					if (contentLength == null) {
						fileTotalSize = downloadSize;
						this.rawResourceDownloadItem.setFileTotalSize(fileTotalSize);
						if (range == null) {
							finalSize = fileTotalSize;
						}
					}
				} else {
					fileTotalSize = -2;
					finalSize = -1;
				}
				// A flag set during the copy turns a partial transfer into an error instead of a
				// normal return.
				if (isCancelDownload() || isStopDownload()) {
					throw new IllegalStateException("download task be stop.");
				}
			} catch (Exception e) {
				throw e;
			}
			fileRemainSize = finalSize - fileTotalSize;
			return fileRemainSize;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	// 不经检查地重新抛出任意异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to the type variable is unchecked and erased, so the original exception is
		// thrown as is; callers write throw sneakyThrow(e) only to satisfy the compiler, since
		// this line never returns.
		throw (T) thrown;
	}
	
}
