package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 下载新闻资源文件
 */
public class DownloadResTaskMark extends ATaskMark {

    private String downloadUrl;

    private String savePath;

    public DownloadResTaskMark(String downloadUrl, String savePath) {
        this.downloadUrl = downloadUrl;
        this.savePath = savePath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    @Override
    public String toString() {
        return "DownloadResTaskMark{" +
                "downloadUrl='" + downloadUrl + '\'' +
                ", savePath='" + savePath + '\'' +
                '}';
    }
}
