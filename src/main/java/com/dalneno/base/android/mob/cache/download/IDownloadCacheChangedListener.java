/*
 * Callback that ItemDownloadCache calls with the item whose download entry changed.
 */
package com.dalneno.base.android.mob.cache.download;

import com.dalneno.base.android.mob.bean.ADownloadable;

public interface IDownloadCacheChangedListener {
    public void onDownloadCacheChanged(ADownloadable downloadable);
}
