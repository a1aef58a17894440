/*
 * Declares the on-device side of the content service: clearing cached content and country data,
 * building the download news list, and reading the locally stored cloud configuration.
 */
package com.dalneno.android.contentsdk.service;

import com.dalneno.android.contentsdk.bean.CloudConfig;
import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.service.IService;

import java.util.List;

public abstract interface INewsContentLocalService extends IService
{
  public abstract boolean clearLocalCache();

  public abstract void clearCountryCache()
    throws ActionException;

  public abstract List initDownloadNewsList();

  public abstract CloudConfig loadLocalCloudConfig();
}
