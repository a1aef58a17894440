/*
 * The same update query, declared without any checked exception.
 */
package com.dalneno.base.android.mob.service;

import com.dalneno.base.android.mob.bean.ClientUpdateDownloadItem;

public interface ILocalService{
    public ClientUpdateDownloadItem checkClientUpdateDownload(); 
}
