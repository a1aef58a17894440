/*
 * Singleton that resolves a location by trying the last-known GPS fix, then the network fix, then
 * an IP lookup, and, when network access exists, refines the country code and city id from the
 * coordinates. getLocation registers the listener and resolves on the calling thread, while a
 * one-shot platform update requested by getLastKnown can arrive later through mLocationListener.
 * Both paths end in callBackInMainThread, which persists the result through LocSP, compares the
 * country with the stored one and posts dispatch to the Handler created at construction.
 */
package com.dalneno.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.dalneno.location.util.HttpPostUtil;
import com.dalneno.location.util.JsonParser;
import com.dalneno.location.util.LocSP;
import com.dalneno.location.util.LocUtil;
import com.dalneno.location.util.PhoneUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 定位是异步过程，整个定位过程为初始化-注册回调-获取地理信息-回调
 * <p/>
 * 回调之前监听器的引用将会被持有，不再使用的监听需要通过 removeListener 注销
 * <p/>
 * 使用方式:
 * <p/>
 * <pre>
 * // 需在主线程中初始化
 * LocSDKConfiguration configuration = new LocSDKConfiguration.Builder().setUpdateIfGpsFail(true).build();
 * LocationSDKManager.getInstance(this).init(configuration);
 *
 * // 根据gps-网络-ip的优先级进行定位
 * LocationSDKManager.getInstance(this).getLocation(listener1);
 *
 * LocationSDKManager.getInstance(this).removeListener(listener1);
 * </pre>
 */
public class LocationSDKManager {

    public static final int SOURCE_GPS = 1;
    public static final int SOURCE_NETWORK = 1 << 1;
    public static final int SOURCE_IP = 1 << 2;
    public static final int SOURCE_REQUEST_UPDATE = 1 << 3;
    public static final int SOURCE_FAILED = 1 << 4;
    public static final int SOURCE_NETWORK_ERROR = 1 << 5;
    private static LocationSDKManager mLocMgr;
    Context mCtx;
    /**
     * Raw synchronized list of ILocationListener; getLocation adds without duplicates, and each
     * dispatch copies and empties it under its lock.
     */
    List mListeners;
    private LocSDKConfiguration mConfig;
    LocationManager mLocManger;
    private Handler mHandler;
    /**
     * Country codes loaded from resources that isCountryCodeValidate rejects as results of the
     * coordinate lookup.
     */
    private String[] mExcludeCountryCodes;

    /**
     * Receives the single update that getLastKnown requests when an enabled provider has no
     * last-known fix; only onLocationChanged does work.
     */
    private android.location.LocationListener mLocationListener = new android.location.LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(final Location location) {
            // Updates are stopped first so this listener stays one-shot even if the provider
            // delivers again; a missing permission is only logged.
            try {
                mLocManger.removeUpdates(this);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            if (location != null) {
                final LocInfo info = new LocInfo();
                info.latitude = location.getLatitude();
                info.longitude = location.getLongitude();
                info.countryCode = getLocalCountry();
                info.source = SOURCE_REQUEST_UPDATE;
                if (isValidLocation(info)) {
                    if (PhoneUtil.isNetworkAvailable(mCtx)) {
                        // This callback runs on the main looper, so the coordinate lookup goes to
                        // a new thread and dispatch is started from there; callBackInMainThread
                        // posts back to the Handler.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getCountryCodeByLL(mCtx, info);
                                //通知调用者location发生变更
                                callBackInMainThread(info);
                            }
                        }).start();
                    } else {
                        //通知调用者location发生变更
                        callBackInMainThread(info);
                    }
                } else {
                    // A fix with a zero latitude or longitude is reported as failure (null) and
                    // nothing is saved.
                    callBackInMainThread(null, false);
                }
            } else {
                callBackInMainThread(null, false);
            }

        }
    };

    private LocationSDKManager(Context context) {
        // The Handler below binds to the current thread's looper, so the first getInstance call
        // must come from the main thread for dispatch to reach it.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalArgumentException("init only in main thread");
        }
        mHandler = new Handler();
        mCtx = context;
        mLocManger = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mListeners = Collections.synchronizedList(new ArrayList());
        init(LocSDKConfiguration.getDefault());
        mExcludeCountryCodes = mCtx.getResources().getStringArray(R.array.location_exclude_list);

    }

    /**
     * Synchronized lazy creation keeps one instance; the application context is stored so no
     * Activity is retained.
     */
    public static LocationSDKManager getInstance(Context context) {
        synchronized (LocationSDKManager.class) {
            if (mLocMgr == null)
                mLocMgr = new LocationSDKManager(context.getApplicationContext());
            return mLocMgr;
        }
    }

    public static LocationSDKManager getUnsure() {
        synchronized (LocationSDKManager.class) {
            return mLocMgr;
        }
    }

    /**
     * 获取本地国家码，某些时候用户的地理位置与手机语言位置不同，可能会导致错误的位置显示
     */
    public static String getLocalCountry() {
        // Returns an empty string when the locale has no country or reading it throws; a default
        // locale of zh_CN gives "CN".
        String code = "";
        try {
            code = Locale.getDefault().getCountry().toUpperCase(Locale.getDefault());
        } catch (Exception e) {
        }
        return code;
    }

    /**
     * 判断是否为可用的国家码
     */
    private boolean isCountryCodeValidate(String countryCode) {
        // Rejects an empty code as well as any code listed in mExcludeCountryCodes.
        if (!TextUtils.isEmpty(countryCode)) {
            for (String exclude : mExcludeCountryCodes) {
                if (exclude.equals(countryCode))
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 初始化定位所需要信息。建议在Application onCreate中进行
     */
    public void init(LocSDKConfiguration config) {
        mConfig = config;
    }

    final void callBackInMainThread(final LocInfo info) {
        callBackInMainThread(info, true);
    }

    /**
     * 通知回调，更新位置时间
     */
    final void callBackInMainThread(final LocInfo info, boolean needSave) {
        // Change is judged against the code stored by the last saved callback: stored "CN" and new
        // "US" make each listener get onLocationChanged and then onCountryChanged("CN", "US"). A
        // null info never counts as a change.
        final String oldCCode = LocSP.getInstance(mCtx).getCountryCode();
        boolean changed = false;
        if (info != null) {
            // Stamped with the current time even for a cached fix passed with needSave false, so
            // listeners see the dispatch time while the stored time stays as it was.
            info.llTime = System.currentTimeMillis();
            if (!oldCCode.equals(info.countryCode)) {
                changed = true;
            }
            // Only fresh results are saved; cached and failed ones pass false so the stored fix is
            // not overwritten.
            if (needSave) {
                LocSP.getInstance(mCtx).setLng(info.longitude);
                LocSP.getInstance(mCtx).setLat(info.latitude);
                LocSP.getInstance(mCtx).setCityId(info.cityId);
                LocSP.getInstance(mCtx).setCountryCode(info.countryCode);
                LocSP.getInstance(mCtx).setLocTime(info.llTime);
            }
        }
        final LocInfo locInfo = info;
        final boolean bChanged = changed;
        // Dispatch runs on the main looper, to the listeners registered when it runs; the list is
        // cleared first. Each registration gets one callback at most, so callers register again
        // for each request.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final List snapshot;
                synchronized (mListeners) {
                    snapshot = new ArrayList(mListeners);
                    mListeners.clear();
                }
                for (Object l : snapshot) {
                    ILocationListener listener = (ILocationListener) l;
                    if (listener != null) {
                        listener.onLocationChanged(locInfo);
                        if (bChanged) {
                            Log.e("location", "country changed, old is " + (TextUtils.isEmpty(oldCCode) ? "null" : oldCCode) + ", new is " + locInfo.countryCode);
                            listener.onCountryChanged(oldCCode, locInfo.countryCode);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取地理信息
     *
     * @param listener
     *         定位回调
     */
    public void getLocation(ILocationListener listener) {
        // Registers before resolving so the listener is in the list when the posted dispatch runs;
        // adding the same listener twice keeps one entry.
        if (listener == null) {
            throw new IllegalArgumentException("listener can't be null");
        }
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }

        // 已保存的数据未过期时直接回调，不再进行更新
        LocInfo localSaved = new LocInfo(mCtx);
        // The stored fix is reused only when it has coordinates, expiry is enabled and its age is
        // under the window: with the 30-minute default, a fix saved 10 minutes ago (600000 <
        // 1800000 ms) is delivered with no provider or network access. Math.abs also treats a
        // stored time in the future as recent.
        if (isValidLocation(localSaved) && mConfig.enableExpire() && Math.abs(localSaved.llTime - System.currentTimeMillis()) < mConfig.getExpireTimeMill()) {
            callBackInMainThread(localSaved, false);
        } else {
            LocInfo info = getLLInfo();
            // Only IP results carry a country from the response; GPS and network fixes start empty
            // and take the device locale code here.
            if (TextUtils.isEmpty(info.countryCode)) {
                info.countryCode = getLocalCountry();
            }
            if (!isValidLocation(info)) {
                // Failure is dispatched first; with forwardIfLocationFail the location settings
                // screen is then opened as a new task, and a failure to start it is only logged.
                callBackInMainThread(null, false);
                if (mConfig.forwardIfLocationFail()) {
                    Intent forwardIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    forwardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        mCtx.startActivity(forwardIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (PhoneUtil.isNetworkAvailable(mCtx)) {
                    if (mConfig.enableDistanceCheck()) {
                        // With the default range of 50000, a distance under it reuses the stored
                        // city id and country code when both are present; otherwise the lookup
                        // runs.
                        double distance = LocUtil.gps2m(localSaved.latitude, localSaved.longitude, info.latitude, info.longitude);
                        if (distance > mConfig.getDistanceRange()) {
                            getCountryCodeByLL(mCtx, info);
                        } else {
                            if (TextUtils.isEmpty(localSaved.cityId) || TextUtils.isEmpty(localSaved.countryCode)){
                                getCountryCodeByLL(mCtx, info);
                            }else{
                                info.cityId = localSaved.cityId;
                                info.countryCode = localSaved.countryCode;
                            }
                        }
                    } else {
                        getCountryCodeByLL(mCtx, info);
                    }
                }
                // Saved and dispatched even when the lookup failed or was skipped for lack of
                // network, keeping the values set before it.
                callBackInMainThread(info);
            }
        }
    }

    /**
     * The first source with non-zero coordinates wins, in order GPS, network, IP; a provider is
     * asked only when enabled, and one without a last-known fix may also start a one-shot update
     * whose result arrives later through mLocationListener.
     */
    private LocInfo getLLInfo() {
        LocInfo info = null;
        if (mLocManger.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            info = getLastKnown(LocationManager.GPS_PROVIDER, mConfig.updateIfGpsFail());
            if (isValidLocation(info)) {
                info.source = SOURCE_GPS;
                return info;
            }
        }
        if (mLocManger.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            info = getLastKnown(LocationManager.NETWORK_PROVIDER, mConfig.updateIfNetworkFail());
            if (isValidLocation(info)) {
                info.source = SOURCE_NETWORK;
                return info;
            }
        }
        if (info == null) {
            info = new LocInfo();
        }
        // With no network the result has no usable coordinates and source SOURCE_NETWORK_ERROR; a
        // failed IP lookup yields an empty LocInfo with source 0.
        if (!PhoneUtil.isNetworkAvailable(mCtx)) {
            info.source = SOURCE_NETWORK_ERROR;
        } else {
            info = getLocationByIp(mCtx);
            if (isValidLocation(info)) {
                info.source = SOURCE_IP;
            } else {
                if (info == null) {
                    info = new LocInfo();
                }
            }
        }
        return info;
    }

    /**
     * 通过ip获取地理位置信息
     */
    private LocInfo getLocationByIp(Context context) {
        // Reads the first entry of the response's "list" array for country, latitude and
        // longitude; an empty list, bad JSON or any other exception yields null.
        String info;
        LocInfo result = null;
        JSONArray jsonInfoList = null;
        try {
            info = HttpPostUtil.getLocInfoByIp(context);
            JSONObject json = new JSONObject(info);
            jsonInfoList = json.getJSONArray("list");
            if (jsonInfoList != null && jsonInfoList.length() != 0) {
                result = new LocInfo();
                JSONObject locInfo = jsonInfoList.getJSONObject(0);
                result.countryCode = locInfo.getString("country");
                result.latitude = locInfo.getDouble("latitude");
                result.longitude = locInfo.getDouble("longitude");
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * 通过经纬度获取国家码和cityid，获取失败时保留原有的值
     */
    final void getCountryCodeByLL(Context context, LocInfo info) {
        // Changes info in place: the country is replaced only by a non-empty, non-excluded result
        // and the city id only by a non-empty one; any exception is logged and info keeps its
        // earlier values.
        String llInfo;
        try {
            llInfo = HttpPostUtil.getCityInfoByLoc(context, info.longitude, info.latitude);
            LocInfo countryCode = JsonParser.parse9007Result(llInfo);
            // 得到的国家码不可用时，保留原有国家码
            if (countryCode != null) {
                if (isCountryCodeValidate(countryCode.countryCode)) {
                    info.countryCode = countryCode.countryCode;
                }
                if (!TextUtils.isEmpty(countryCode.cityId)) {
                    info.cityId = countryCode.cityId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when there is no last-known fix or permission is missing; with forceGet, any
     * pending request on mLocationListener is removed before a new single update is requested on
     * the main looper, so at most one is pending.
     */
    private LocInfo getLastKnown(String provideName, boolean forceGet) {
        LocInfo info = null;
        try {
            Location location = mLocManger.getLastKnownLocation(provideName);
            if (location != null) {
                info = new LocInfo();
                info.latitude = location.getLatitude();
                info.longitude = location.getLongitude();
            } else {
                if (forceGet) {
                    mLocManger.removeUpdates(mLocationListener);
                    mLocManger.requestSingleUpdate(provideName, mLocationListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * Exact zero in either coordinate counts as no fix, matching the 0d defaults of a fresh
     * LocInfo.
     */
    final boolean isValidLocation(LocInfo info) {
        if (info != null && info.latitude != 0d && info.longitude != 0d)
            return true;
        return false;
    }

    public LocSDKConfiguration getConfig() {
        return mConfig;
    }

    /**
     * 移除对监听实例的引用
     */
    public boolean removeListener(ILocationListener listener) {
        // Only matters for a listener still waiting, since each dispatch already empties the list.
        return mListeners.remove(listener);
    }

    /**
     * Result passed to listeners; zero coordinates mean no fix, and source holds one SOURCE_
     * constant, or 0 when none was set.
     */
    public static class LocInfo {
        public double latitude = 0d;
        public double longitude = 0d;
        public int source;
        public long llTime = 0l;
        public String countryCode = "";
        public String cityId = "";

        public LocInfo() {
        }

        /**
         * Loads the fix saved by callBackInMainThread through LocSP; source stays 0.
         */
        public LocInfo(Context context) {
            latitude = LocSP.getInstance(context).getLat();
            longitude = LocSP.getInstance(context).getLng();
            llTime = LocSP.getInstance(context).getLocTime();
            cityId = LocSP.getInstance(context).getCityId();
            countryCode = LocSP.getInstance(context).getCountryCode();
        }

        public boolean isLocationSuccess() {
            if (latitude == 0 || longitude == 0)
                return false;
            return true;
        }

        @Override
        public String toString() {
            StringBuffer info = new StringBuffer();
            info.append("lat:").append(latitude).append("\n");
            info.append("lng:").append(longitude).append("\n");
            info.append("city:").append(cityId).append("\n");
            info.append("country:").append(countryCode).append("\n");
            info.append("time:").append(DateFormat.format("yyyy-MM-dd HH:mm:ss", llTime));
            return info.toString();
        }

    }
}
