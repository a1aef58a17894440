/*
 * Listener interface with a single callback taking the changed IInfo item.
 */
package com.dalneno.base.android.mob.cache.iteminfo;

import com.dalneno.base.android.mob.bean.IInfo;

public interface IInfoCacheChangedListener {
	public void onInfoCacheChanged(IInfo iteminfo);
}
