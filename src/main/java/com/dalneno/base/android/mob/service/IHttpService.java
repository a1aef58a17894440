/*
 * Fetches client update info over the network; failures surface as ActionException.
 */
package com.dalneno.base.android.mob.service;

import com.dalneno.base.android.mob.bean.ClientUpdateDownloadItem;

public interface IHttpService{
    /**获取客户端的下载版本信息**/
    public ClientUpdateDownloadItem checkClientUpdateDownload() throws ActionException; 
}
