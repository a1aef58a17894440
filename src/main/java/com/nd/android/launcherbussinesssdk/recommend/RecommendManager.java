/*
 * Supplies recommended-app entries grouped by a numeric purpose code. init creates an empty map
 * and parses the cached JSON file on a background task. refreshApps posts a request whose reply
 * goes to RecommendCallback. getApps and getItem look entries up by purpose code or package name.
 * handleIntent turns an intent into a click report and passes the entry to AdClickDispatcher.
 * Parsing and lookups are synchronized on the instance, so they never interleave.
 */
package com.nd.android.launcherbussinesssdk.recommend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dalneno.http.Corgi;
import com.dalneno.http.core.builder.LauncherBuilder;
import com.dalneno.http.exception.ProtocolException;
import com.nd.android.launcherbussinesssdk.ad.cache.AdCacheManager;
import com.nd.android.launcherbussinesssdk.recommend.click.AdClickDispatcher;
import com.nd.android.launcherbussinesssdk.recommend.model.RecommendAppItem;
import com.nd.hilauncherdev.framework.recommend.ItemData;
import com.nd.hilauncherdev.framework.recommend.RecommendProvider;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐App管理类
 */
public class RecommendManager implements RecommendProvider {
	
	public static final String KEY_SP_ID = "sp_id";
	public static final String KEY_DOWNLOAD_URL = "d_url";
	public static final String KEY_DOWNLOAD_TYPE = "d_type";
    public static final String KEY_ID = "_id";
	
	/**
	 * This is 86,400,000 ms; the product fits in an int before it is widened to long.
	 */
	public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
	private static final String URL_APP_LIST = "https://api.example/action.ashx/distributeaction/3014";
	private static final String CACHE_FILE_NAME = "recommendapps.json";

	private static RecommendManager instance;
	/**
	 * Maps a purpose code to the list of RecommendAppItem entries with that purpose; null until
	 * init.
	 */
	private SparseArray appsByPurpose;
	/**
	 * Matches strings made only of digits, for example "604", and decides whether a key is a
	 * purpose code or a package name.
	 */
	private Pattern digitsPattern = Pattern.compile("[0-9]*");

	@Override
	public ItemData getItem(Context context,String idOrPkg){
		return getAppByKey(context, idOrPkg);
	}

	private RecommendManager() {
	}

	public static RecommendManager getInstance() {
		// Locks on the class, so concurrent first calls still create a single instance.
		synchronized (RecommendManager.class) {
			if (instance == null) {
				instance = new RecommendManager();
			}
		}
		return instance;
	}

	/**
	 * 初始化
	 * @param context
	 */
	@Override
	public void init(Context context) {
		// The map is created before the load task starts, because parseRecommendApps clears and
		// fills it.
		appsByPurpose = new SparseArray();
		ThreadUtil2.execute(new RecommendLoadTask(this, context));
	}

	/**
	 * 请求推荐列表；checkLocalCache为true时仅在缓存过期后请求
	 */
	public void refreshApps(Context context, boolean checkLocalCache) {
		// With checkLocalCache false, the request is sent unconditionally.
		if (!checkLocalCache || isCacheExpired(context)) {
			requestRecommendApps(context);
		}
	}

	public synchronized List getAppsByPurpose(int purpose) {
		if(appsByPurpose == null)
			return null;
		List apps = (List) appsByPurpose.get(purpose);
		// An empty or absent list falls back to the built-in entries. For example, purpose 604
		// with nothing cached yields a list holding the buildDialerRecommend entry, while purpose
		// 603 yields an empty list.
		if (apps == null || apps.size() == 0) {
			apps = loadPurposeApps(purpose);
		}
		return apps;
	}

	@Override
	public List getApps(Context context, String key) {
		List result;
		// A numeric key such as "606" is read as a purpose code; a digit string beyond int range
		// makes parseInt throw NumberFormatException.
		if (isNumeric(key)) {
			result = getAppsByPurpose(Integer.parseInt(key));
		} else {
			// Otherwise the key is a package name, and the result is either a one-item list or
			// null.
			RecommendAppItem app = findAppByPackage(key);
			if (app != null) {
				ArrayList single = new ArrayList(1);
				result = single;
				single.trimToSize();
				single.add(app);
			} else {
				result = null;
			}
		}
		return result;
	}

	public RecommendAppItem getAppByKey(Context context, String keyOrId) {
		List rl = getApps(context, keyOrId);
		if (rl != null && rl.size() > 0) {
			return (RecommendAppItem) rl.get(0);
		}
		return null;
	}

	private boolean isNumeric(String key) {
		return digitsPattern.matcher(key).matches();
	}

	@Override
	public boolean handleIntent(Context context, Intent intent) {
		String downloadUrlInIntent, spIdInIntent;
		spIdInIntent = intent.getStringExtra(KEY_SP_ID);
		downloadUrlInIntent = intent.getStringExtra(KEY_DOWNLOAD_URL);
		RecommendAppItem appItem = null;
		// The entry is built from the intent only when both extras are present. If either is
		// missing, a stored entry is used instead, so a lone sp id resolves to the first entry of
		// that purpose.
		if (TextUtils.isEmpty(spIdInIntent) || TextUtils.isEmpty(downloadUrlInIntent)) {
			// 按sp id查找，没有时按包名查找
			String appId = spIdInIntent;
			if(TextUtils.isEmpty(appId)){
				appId = intent.getComponent().getPackageName();
			}
			appItem = getAppByKey(context, appId);
		} else {
			appItem = new RecommendAppItem();
			appItem.sp = Integer.parseInt(spIdInIntent);
			// Missing id and download-type extras default to -1.
			appItem.appId = intent.getIntExtra(KEY_ID, -1);
			appItem.extra = downloadUrlInIntent;
			appItem.packageId = intent.getComponent().getPackageName();
			appItem.openType = intent.getIntExtra(KEY_DOWNLOAD_TYPE, -1);
		}

		// An entry without a package name is neither reported nor dispatched, and handleIntent
		// returns false.
		if (appItem != null && !TextUtils.isEmpty(appItem.packageId)) {
			submitClickAnalytics(context, appItem);

			AdClickDispatcher.dispatchAction(context, appItem);
			return true;
		}
		return false;
	}

	private void submitClickAnalytics(Context context, RecommendAppItem item) {
		// Only purpose 606 is reported. When report_with_packagename is set, HiAnalytics gets the
		// package id with a "_dj" suffix; otherwise it gets just "dj".
		if (item.sp == 606) {
			HiAnalytics.submitEvent(context, 67002402,
					HiAnalytics.report_with_packagename ? item.packageId + "_dj" : "dj");
			BussinessAnalytics.submitClickEvent(context,
					96010001, 96010101,
					item.appId, 1, 1);
		}
	}
	
	/**
	 * Appends to the stored list rather than replacing it. It is reached only when that list is
	 * empty, so at most one built-in entry is added per purpose, and the list is stored for later
	 * calls.
	 */
	private List loadPurposeApps(int purpose) {
		List apps = (List) appsByPurpose.get(purpose);
		if (apps == null) {
			apps = new ArrayList();
			appsByPurpose.put(purpose, apps);
		}
		switch (purpose) {
		case 602:
			apps.add(buildCleanRecommend());
			break;
		case 604:
			apps.add(buildDialerRecommend());
			break;
		default:
		}
		return apps;
	}
	
	private RecommendAppItem buildDialerRecommend() {
		RecommendAppItem dialer = new RecommendAppItem();
		dialer.appId = 1002;
		dialer.name = "PixelPhone Dialer & Contacts";
		dialer.packageId = "pixelrush.xphonefree";
		dialer.url = "drawable:ic_family_pixelrush_xphonefree";
		
		// 渠道1使用Google Play链接，否则直接下载apk
		if (ChannelUtil.channelType == 1) {
			dialer.extra = "https://play.google.com/store/apps/details?id=pixelrush.xphonefree&referrer=utm_source%3DSampleHome%26utm_medium%3Dicon%26utm_campaign%3DExchange";
			dialer.openType = 1;
		} else {
			dialer.extra = "https://res.example/ops/pixelrush.xphonefree_WUflSEGb0Xl0RywKPRBFI8LLa7DecqM3.apk";
			dialer.openType = 2;
		}
		return dialer;
	}
	
	private RecommendAppItem buildCleanRecommend() {
		RecommendAppItem clean = new RecommendAppItem();
		clean.appId = 1003;
		clean.packageId = "com.dalneno.clean2";
		clean.url = "speed_recommend_clean_icon";
		clean.name = "Dorado Clean - Ram Booster";
		clean.note = "";
		// Same channel rule as buildDialerRecommend: openType 1 for channel 1 and 2 for any other
		// channel.
		if (ChannelUtil.channelType == 1) {
			clean.extra = "https://play.google.com/store/apps/details?id=com.dalneno.clean2&referrer=utm_source%3DSampleHome%26utm_medium%3Dicon%26utm_campaign%3DExchange";
			clean.openType = 1;
		} else {
			clean.extra = "https://res.example/ops/com.dalneno.clean2_BGegK8bH7ZrMDNNgnElLeNcurhktFTcm.apk";
			clean.openType = 2;
		}
		return clean;
	}
	
	public synchronized RecommendAppItem findAppByPackage(String packageName) {
		if (appsByPurpose == null || appsByPurpose.size() <= 0) {
			return null;
		}
		// Scans the purpose lists in ascending key order and returns the first entry whose package
		// id matches, so an app listed under two purposes resolves to the lower purpose code.
		for (int i = 0; i < appsByPurpose.size(); i++) {
			List apps = (List) appsByPurpose.valueAt(i);
			if (apps != null) {
				for (RecommendAppItem item : (List<RecommendAppItem>) apps) {
					if (packageName.equals(item.packageId)) {
						return item;
					}
				}
			}
		}
		return null;
	}

	synchronized void parseRecommendApps(Context context) {
		// An empty or missing cache file leaves the current map untouched.
		String response = readCacheFile(context);
		if (!StringUtils.isEmpty(response)) {
			try {
				JSONObject jo = new JSONObject(response);
				JSONArray ja = jo.optJSONArray("applist");
				if (ja != null) {
					// Cleared only once the JSON has an applist array, so data without that array
					// keeps the old entries.
					appsByPurpose.clear();
					for (int i = 0; i < ja.length(); i++) {
						// A bad entry is logged and skipped, and the rest of the array is still
						// read.
						try {
							JSONObject app = ja.getJSONObject(i);
							RecommendAppItem item = new RecommendAppItem();
							item.appId = app.optInt("AutoId");
							item.name = app.optString("SoftName");
							item.packageId = app.optString("Identifier");
							item.url = app.optString("IconUrl");
							item.extra = app.optString("DownloadUrl");
							// SoftPurpose is the grouping key; optInt reads an absent value as 0.
							item.sp = app.optInt("SoftPurpose");
							item.openType = app.optInt("AppDownloadType");
							item.note = app.optString("SoftDesc");
							item.flag = app.optInt("SoftPriority");
							
							int purpose = item.sp;
							List list = (List) appsByPurpose.get(purpose);
							if (list == null) {
								list = new ArrayList();
							}
							
							list.add(item);
							// Put back each time, because a newly created list is not yet in the
							// map.
							appsByPurpose.put(purpose, list);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private boolean isCacheExpired(Context context) {
		// No stored date counts as expired, so the first checked refresh always sends a request.
		boolean result = true;
		SimpleDateFormat dateFormat = null;
		String lastDate = AdCacheManager.getInstance(context).getLastDate();
		if (!StringUtils.isEmpty(lastDate)) {
			dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
			Date currentDate = new Date();
			try {
				Date lastDateObj = dateFormat.parse(lastDate);
				// Today is formatted and parsed again so both dates fall at midnight GMT. For
				// example, a last date one day earlier gives 86,400,000 ms and counts as expired,
				// while the same day gives 0 and does not.
				currentDate = dateFormat.parse(dateFormat.format(currentDate));
				result = Math.abs(currentDate.getTime() - lastDateObj.getTime()) >= ONE_DAY_MILLIS;
			} catch (Exception e) {
				e.printStackTrace();
				// An unparsable stored date counts as not expired, so no request is made.
				result = false;
			}
		}
		return result;
	}
	
	private String readCacheFile(Context context) {
		String cache = "";
		try {
			FileInputStream is = context.openFileInput(CACHE_FILE_NAME);
			// The buffer is sized from available() and filled by a single read; any failure, such
			// as a missing file, returns the empty string.
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			cache = new String(buffer, "UTF-8");
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cache;
	}
	
	private void requestRecommendApps(Context context) {
		try {
			StringBuffer params = new StringBuffer();
			// Yields "604,606,602,605,603,607,608,651,652,653", the purpose codes sent with the
			// request.
			params.append("604,").append("606,").append("602,").append("605,").append("603,").append("607,")
				.append("608,").append("651,").append("652,").append(653);
			((LauncherBuilder) Corgi.hw(context)
				.url(URL_APP_LIST))
				.addBodyParameter("channel", ChannelUtil.channelType + "")
				.addBodyParameter("SoftPurpose", params.toString())
				.addBodyParameter("IsNeedSoftPriority", "1")
				.build()
				.enqueue(new RecommendCallback(this, context));
		} catch (ProtocolException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public synchronized boolean isRecommendApp(String packageName) {
		if (appsByPurpose == null || appsByPurpose.size() <= 0) {
			return false;
		}
		for (int i=0; i<appsByPurpose.size(); i++) {
			List apps = (List) appsByPurpose.valueAt(i);
			if (apps != null) {
				boolean isInstalled = false;
				for (RecommendAppItem item : (List<RecommendAppItem>) apps) {
					if (packageName.equals(item.packageId)) {
						isInstalled = true;
						break;
					}
				}
				if (isInstalled) {
					return isInstalled;
				}
			}
		}
		return false;
	}

	@Override
	public Bitmap getIcon(Context context, String packageName) {
		return null;
	}
}
