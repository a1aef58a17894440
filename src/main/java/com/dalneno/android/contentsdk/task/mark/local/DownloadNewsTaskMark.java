/*
 * Task mark for downloading news, carrying a single hatId that the constructor fixes and that is
 * read through a getter and toString.
 */
package com.dalneno.android.contentsdk.task.mark.local;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 下载新闻
 */
public class DownloadNewsTaskMark extends ATaskMark {


    private long hatId;

    public DownloadNewsTaskMark(long hatId) {

        this.hatId = hatId;
    }

    public long getHatId() {
        return hatId;
    }

    @Override
    public String toString() {
        return "DownloadNewsTaskMark{" +
                "hatId=" + hatId +
                '}';
    }
}
