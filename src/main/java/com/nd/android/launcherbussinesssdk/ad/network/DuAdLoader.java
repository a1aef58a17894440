/*
 * Loads ads from the Du native SDK, which can also return Facebook-channel ads (channel type 2):
 * type 2 takes the Du channel and type 3 the Facebook channel. Static helpers initialise the SDK
 * from a bundled JSON resource, optionally rebuilt with pid pairs from AdPidConfig entries, and
 * pre-fill native ads. loadAd2 serves from the shared cache when it can. Otherwise it starts a
 * DuNativeAd load whose DuAdLoadListener continues the chain. List loads go through
 * DuNativeAdsManager and DuAdListListener.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.duapps.ad.DuNativeAd;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.list.DuNativeAdsManager;
import com.dalneno.android.launcher91.business.R;
import com.google.gson.Gson;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.bean.gson.DuID;
import com.nd.android.launcherbussinesssdk.ad.cache.AdCacheManager;
import com.nd.android.launcherbussinesssdk.ad.request.AdConstants;
import com.nd.android.launcherbussinesssdk.ad.request.AdParams;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController.AdPidConfig;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DuAdLoader extends AdProvider {
	/**
	 * 最后选中的广告
	 * */
	AdBean lastItem;
	
	public DuAdLoader(int type) {
		super(type);
	}

	/**
	 * 初始化SDK
	 * */
	public static void initDuSdk(Context context) {
		DuAdNetwork.init(context, context.getString(R.string.ad_du_sdk_init_json));
		if (!LauncherUtils.isAdsHidden(context)) {
		}
	}
	
	/**
	 * 适用于原生广告相关的流程初始化
	 * */
	public static void initWithConfigs(Context context, SparseArray nconfigs) {
		if (null == nconfigs || nconfigs.size() <= 0) {
			return;
		}
		Gson gson = new Gson();
		DuID did = new DuID();
		boolean succ = false;
		// Only configs with both a Du pid and a Facebook pid are considered. Once one did.add call
		// returns true, succ short-circuits the ternary and no further add is attempted.
		for (int i = 0; i < nconfigs.size(); i++) {
			AdPidConfig cfg = (AdPidConfig)nconfigs.valueAt(i);
			if (!TextUtils.isEmpty(cfg.duPid) && !TextUtils.isEmpty(cfg.fbPid)) {
				boolean ret = succ ? succ : did.add(cfg.getDuPidInt(), cfg.fbPid);
				succ |= ret;
			}
		}
		// The SDK is re-initialised only when at least one pair was added, and the bundled native
		// and list pids are merged in first.
		if (succ) {
			fillPids(context.getString(R.string.ad_du_sdk_init_json), did);
			DuAdNetwork.init(context, gson.toJson(did));
		}
		// Recycled on every path past the empty check, whether or not init ran.
		did.recycle();
	}
	
	private static void fillPids(String duConf, DuID did) {
		try {
			// Expects top-level native and list arrays; native entries take the first element of
			// their fbids array, and list entries take fbids as a single string.
			JSONObject obj = new JSONObject(duConf);
			JSONArray natives = obj.optJSONArray("native");
			JSONArray lists = obj.optJSONArray("list");
			for (int i = 0; i < natives.length(); i++) {
				obj = natives.optJSONObject(i);
				did.addNative(obj.optInt("pid"), obj.optJSONArray("fbids").optString(0));
			}
			for (int i = 0; i < lists.length(); i++) {
				obj = lists.optJSONObject(i);
				did.addList(obj.optInt("pid"), obj.optString("fbids"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static void warmUp(Context context) {
	}
	
    public static void fillNativeAds(Context context, int[] pids, int[] counts) {
        if (pids != null && pids.length != 0) {
            // counts must be at least as long as pids, since counts[i] is read for each pid.
            for (int i = 0; i < pids.length; i++) {
            	new DuNativeAd(context.getApplicationContext(), pids[i], counts[i]).fill();
            }
        }
    }
	
    public static void fillNativeAdsManager(Context context, int[] pids, int[] counts) {
        if (pids != null && pids.length != 0) {
            for (int i = 0; i < pids.length; i++) {
            	new DuNativeAdsManager(context.getApplicationContext(), pids[i], counts[i]).fill();
            }
        }
    }
	
	@Override
	public void loadAd2(Map cache, Handler handler, final NativeAdParams request) {
		// With source id 0 no Du request is made: the chain moves on, or code 1000 ends it.
		if (request.getSourceId() == 0) {
			if (null != getNext()) {
				getNext().loadAd2(cache, handler, request);
			} else {
				request.getCallback().onLoadResult(request, 1000);
			}
			return;
		}
		
		Log.e("pdw", "start load du ad");
		if (null != cache) {
			AdBean cbean = (AdBean)cache.get(this.type);
			if (null != cbean) {
				Log.e("pdw", "load du ad successfully(cache):"+(this.type == 3 ? "fb" : "du"));
				// Set so that click attribution in DuAdLoadListener refers to this cached bean.
				lastItem = cbean;
				request.getCallback().deliverSingle(cbean);
				return;
			}
		}
		long time = System.currentTimeMillis();
		DuNativeAd ad = new DuNativeAd(request.getContext().getApplicationContext(), request.getSourceId());
		ad.setMobulaAdListener(new DuAdLoadListener(this, handler, cache, request, time));
		ad.load();
	}
	
	@Override
	public void loadList(Set col, 
			Handler handler, 
			AdParams request) {
		// Both values must be non-zero: getSourceType() is passed as the pid and getPosition() as
		// the ad count.
		if (request.getSourceType() != 0 && request.getPosition() != 0) {
			loadAdsManager(col, handler, request.getContext(), request.getSourceType(), request.getPosition(), request);
		}
	}
	
	@Override
    public void preloadList(Set col, 
    		Handler handler, final AdParams request) {
		// Starts one manager per source id, each asking for getWidth() ads; EMPTY_IDS, an empty
		// array or a width of 0 skips preloading.
		if (request.getSourceIds() != AdConstants.EMPTY_IDS && 
				request.getSourceIds().length != 0 && 
				request.getWidth() != 0) {
			int[] ids = request.getSourceIds();
	    	for (int i = 0; i < ids.length; i++) {
	    		loadAdsManager(col, handler, request.getContext(), ids[i], request.getWidth(), request);
	    	}
		}
    }
	
	private void loadAdsManager(Set col, final Handler handler, final Context context, int pid, int count, AdParams request) {
		DuNativeAdsManager manager = new DuNativeAdsManager(context.getApplicationContext(), 
				pid, count);
		manager.setListener(new DuAdListListener(this, context, request, col));
		manager.load();
	}
	
	
	boolean isAdAccepted(NativeAd nad, Context context) {
		boolean accepted = false;
		// A lastType other than -1 accepts every ad. Otherwise the channel must match the type: a
		// channel type 2 ad is accepted by a type 3 loader, which also records a Facebook hit, and
		// rejected by a type 2 loader.
		if (lastType == -1) {
			if (nad.getAdChannelType() == 2 
					&& this.type == 3) {
				AdCacheManager.getInstance(context).recordFacebookHit();
				accepted = true;
			} else if (nad.getAdChannelType() != 2 
					&& this.type == 2) {
				accepted = true;
			} else {
				accepted = false;
			}
		} else {
			accepted = true;
		}
		return accepted;
	}
	
}
