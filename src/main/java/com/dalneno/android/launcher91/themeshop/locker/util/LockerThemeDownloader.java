/*
 * Downloads an archive with OkHttp, streams it to a file while reporting progress, then extracts
 * it into the same directory through ZipUtil and deletes the archive.
 */
package com.dalneno.android.launcher91.themeshop.locker.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 主题下载
 */
public class LockerThemeDownloader {
    /**
     * Runs on an OkHttp background thread: saves the body to fileName, extracts it beside itself,
     * deletes the archive, then reports update(100, 100, true); a failed request, save or extraction
     * reports onFailure() instead. Listener calls arrive off the main thread.
     */
    public void download(String url, final String fileName, final ProgressListener listener) {
        Request request = new Request.Builder().url(url).build();

        // A new client is built for each download; enqueue returns at once and the callbacks run
        // later on OkHttp's threads.
        final Call call = new OkHttpClient.Builder()
                .build()
                .newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onFailure();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status closes the body and takes the same failure path as a network
                // error.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // If saving throws, the listener hears of the failure and the extraction and the
                // final done update are skipped.
                try {
                    saveFile(fileName, response, listener);
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }

                // If the file is missing after saving, extraction is skipped and the done update
                // is still sent.
                File file = new File(fileName);
                if (file.exists()) {
                    // ectract returns null on any exception, so only that counts as a failure; an
                    // archive with no file entries yields an empty list and still succeeds.
                    boolean extracted = ZipUtil.ectract(fileName, file.getParent()) != null;
                    file.delete();
                    if (!extracted) {
                        onFailure(call, new IOException("not an archive"));
                        return;
                    }
                }

                if (listener != null) {
                    listener.update(100, 100, true);
                }
            }
        });
    }

    /**
     * Replaces any existing file or creates the missing parent directories, then copies the body
     * in 2048-byte chunks and reports the cumulative byte count after each one. The total comes
     * from contentLength, which OkHttp gives as -1 when the length is unknown.
     */
    public void saveFile(String path, Response response, ProgressListener listener) throws IOException {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        } else {
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        }

        InputStream is = response.body().byteStream();
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        fos = new FileOutputStream(file);
        long total = response.body().contentLength();
        int current = 0;
        while ((len = is.read(buf)) != -1) {
            current += len;
            fos.write(buf, 0, len);
            if (listener != null) {
                listener.update(current, total, false);
            }
        }

        if (fos != null) {
            fos.flush();
            fos.close();
        }

        is.close();
    }

    /**
     * Per download the listener gets update(..., false) for each chunk, then either one
     * update(100, 100, true) or one onFailure, not both.
     */
    public interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);

        void onFailure();
    }
}
