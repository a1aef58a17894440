/*
 * Counts automatic download retries. The count starts at 0, addAutoRetryCount raises it by one,
 * and the setter can reset it.
 */
package com.dalneno.base.android.mob.bean;

import java.io.Serializable;

public class DownloadBusInfo implements Serializable{
    private int autoRetryCount = 0; //自动重试次数
    public int getAutoRetryCount() {
        return autoRetryCount;
    }

    //自动重试次数加1
    public void addAutoRetryCount() {
        ++autoRetryCount;
    }

    public void setAutoRetryCount(int autoRetryCount) {
        this.autoRetryCount = autoRetryCount;
    }
}
