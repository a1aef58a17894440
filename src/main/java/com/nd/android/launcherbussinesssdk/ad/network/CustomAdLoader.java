/*
 * Serves custom ads as one link in the loader chain: type 1 stands for source id 1 and type 7 for
 * every other source id. Single loads first check the shared cache for this type and deliver from
 * it. Otherwise a CustomAdFetchTask runs on a worker thread and hands off to CustomAdDeliverTask
 * on the handler. List loads and preloads both start a CustomAdCollectTask, which filters beans
 * with isAllowed.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import android.content.Context;
import android.os.Handler;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.request.AdParams;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.util.Map;
import java.util.Set;

public class CustomAdLoader extends AdProvider {
	public CustomAdLoader(int type) {
		super(type);
	}

	public static void initCustomAd(Context context) {
		CustomADObtainController.getInstance().init(context);
	}
	
	@Override
	public void loadAd2(Map cache, Handler handler, final NativeAdParams request) {
		if (null != cache) {
			AdBean cbean = (AdBean)cache.get(this.type);
			if (null != cbean) {
				deliver(request, cbean);
				return;
			}
		}
		
		ThreadUtil2.execute(new CustomAdFetchTask(this, request, handler, cache));
	}
	
	/**
	 * Only a bean whose sourceType matches this loader's type counts as loaded; any other cached bean reports failure code 1001.
	 */
	final void deliver(NativeAdParams request, AdBean bean) {
		// For example, a type 7 loader delivers a bean with sourceId 3 but reports 1001 for
		// sourceId 1; any type other than 7 accepts only sourceId 1.
		if (type == 7 ? bean.getAdItem().sourceId != 1 : bean.getAdItem().sourceId == 1) {
			request.getCallback().deliverSingle(bean);
		} else {
			request.getCallback().onLoadResult(request, 1001);
		}
	}

	@Override
	public void loadList(Set col, Handler handler,
			AdParams request) {
		// A timeout of -1 skips collection entirely, leaving the set untouched.
		if (request.getTimeout() != -1) {
			ThreadUtil2.execute(new CustomAdCollectTask(this, request, col));
		}
	}

	@Override
    public void preloadList(Set col, Handler handler, final AdParams request) {
		loadList(col, handler, request);
    }
	
	boolean isAllowed(AdBean bean) {
		// When lastType is not -1 every bean passes; otherwise the bean's source id must match
		// this loader's type, as in deliver.
		return (lastType != -1) || 
				(bean.getAdItem().sourceId == 1 && type == 1) || 
				(bean.getAdItem().sourceId != 1 && type == 7);
	}
	
}
