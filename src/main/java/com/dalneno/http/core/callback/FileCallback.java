/*
 * Saves a response body to dir/fileName and reports the file as the only item of an HttpResult.
 * Bytes are written to a file with the temp suffix and renamed to the target name only after the
 * stream ends. Progress is posted per chunk through Corgi's delivery executor via ProgressTask,
 * and onResponse forwards the saved File to onResponse(Object).
 */
package com.dalneno.http.core.callback;

import android.util.Log;

import com.dalneno.http.Corgi;
import com.dalneno.http.core.HttpResult;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Response;

/**
 * 文件下载回调
 */
public abstract class FileCallback extends Callback {

    /**
     * 目标目录文件夹
     */
    private String dir;

    /**
     * 目标文件名
     */
    private String fileName;

    public FileCallback(String dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public HttpResult parseResponse(RequestCall call, Response response, String tag) throws IOException {
        File file = saveFile(response, tag);
        HttpResult httpResult = new HttpResult();
        httpResult.add(file);
        // A null file, which happens when the response length is unknown, is reported as
        // statusCode -1 with "failed"; otherwise statusCode is 0.
        if(file != null){
            httpResult.statusCode = 0;
            httpResult.resultMsg = "success";
        }else {
            httpResult.statusCode = -1;
            httpResult.resultMsg = "failed";
        }
        return httpResult;
    }

    @Override
    public void onResponse(HttpResult result, String tag) {
        // This reads item 0 directly, which parseResponse always adds, even when it is a null
        // file.
        onResponse(result.getData().get(0), tag);
    }

    /**
     * 保存文件
     *
     * @param response 响应对象
     * @return 保存结果
     * @throws IOException 写流异常
     */
    private File saveFile(Response response, String tag) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        RandomAccessFile randomAccessFile = null;
        try {
            is = response.body().byteStream();
            long total = response.body().contentLength();

            // contentLength() returns -1 when the length is unknown; in that case nothing is
            // written and parseResponse reports failure.
            if(total == -1){
                return null;
            }

            File dirFile = new File(dir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            //目标文件
            final File targetFile = new File(dir, fileName);
            // An existing target file is returned as-is without reading the body; the finally
            // block still closes the body.
            if(targetFile.exists()){
                return targetFile;
            }

            // Any leftover temp file is deleted and created again, so writing always starts from
            // an empty file.
            File file = new File(dir, fileName + getTempSuffix());
            if(file.exists()){
                file.delete();
            }
            file.createNewFile();
            randomAccessFile = new RandomAccessFile(file, "rw");

            // Because the file was just recreated, sum is 0 here. The branch below is therefore
            // taken only for a zero-length body, which is renamed to an empty target file.
            long sum = file.length();

            //下载已完成或下载异常
            if(total == sum) {
            	FileUtil.renameFile(file, targetFile.getAbsolutePath());
                return targetFile;
            }

            // With sum at 0, total stays the reported length; for example, 5000 gives a final
            // progress of 5000/5000 after three reads of 2048, 2048 and 904 bytes.
            total = total + sum;

            int len;
            randomAccessFile.seek(sum);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                randomAccessFile.write(buf, 0, len);
                Log.e("http-lib", "parse response:" + sum + ",total:" + total);
                // One progress task is posted per chunk of up to 2048 bytes, and each carries its
                // own sum.
                exeProgress(sum, total, tag);
            }
            FileUtil.renameFile(file, targetFile.getAbsolutePath());
            return targetFile;
        }  finally {
            try {
                // The body and the stream are closed on every path, including the early returns;
                // close errors are ignored.
                response.body().close();
            	if(is != null){
            		is.close();
            	}
            } catch (IOException e) {
            }
            if(randomAccessFile != null){
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                }
            }
        }
    }


    private void exeProgress(final long sum, final long total, final String tag) {
        // Progress is delivered on whatever thread the delivery executor uses, not on the download
        // thread.
        Corgi.getInstance().getDelivery().execute(new ProgressTask(this, sum, total, tag));
    }


    /**
     * 获取临时后缀
     */
    static public String getTempSuffix(){
        return ".temp";
    }
}
