/*
 * Singleton that decides which ad sources to try for each ad position and which placement ids to
 * use. A downloaded strategy JSON is saved to a private file. loadStrategy then parses it, for the
 * current channel, channel type and country, into a map from position to an ordered array of
 * sources, and also reads per-position placement configs through Gson. init parses any saved
 * strategy in the background and parses it again when the country changes. getPriorities,
 * getPriority and getAdPidConfig read this parsed state and fall back to a default array or to
 * string resources.
 */
package com.nd.android.launcherbussinesssdk.ad.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.solvelia.ad.AdvertSDKManager;
import com.dalneno.http.Corgi;
import com.dalneno.http.core.builder.LauncherBuilder;
import com.dalneno.location.util.LocSP;
import com.google.gson.Gson;
import com.nd.android.launcherbussinesssdk.ad.network.DuAdLoader;
import com.nd.android.launcherbussinesssdk.ad.bean.CustomAD;
import com.nd.android.launcherbussinesssdk.ad.cache.AdCacheManager;
import com.nd.android.launcherbussinesssdk.ad.server.sdk.AdvertHelper;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.weather.provider.service.LocationRefresher;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomADObtainController {

    /**
     * Map key under which def_pri is stored; loadStrategy uses the same value -1 when it stores
     * that array.
     */
    private static final int DEFAULT_PRIORITY_KEY = -1;
    public static final int AD_POSITION_12 = 12;
    public static final int AD_POSITION_3 = 3;
    public static final int AD_POSITION_20 = 20;
    public static final int AD_POSITION_4 = 4;
    public static final int AD_POSITION_5 = 5;
    public static final int AD_POSITION_22 = 22;
    public static final int AD_POSITION_10 = 10;
    public static final int AD_POSITION_23 = 23;
    public static final int AD_POSITION_24 = 24;



    /**
     * StrategyDownloadCallback writes this file under the same literal name, and readStrategyFile
     * reads it back.
     */
    private static final String STRATEGY_FILE_NAME = "adstrategy.json";
    private static final String STRATEGY_URL = "http://api.example/action.ashx/commonaction/4";

    public static final int AD_SOURCE_TYPE_91001 = 91001;
    public static final int AD_SOURCE_TYPE_91002 = 91002;
    public static final int AD_SOURCE_TYPE_91003 = 91003;
    public static final int AD_SOURCE_TYPE_91999 = 91999;
    public static final int AD_SOURCE_TYPE_91998 = 91998;
    public static final int AD_SOURCE_TYPE_91997 = 91997;
    public static final int AD_SOURCE_TYPE_91996 = 91996;



    private static CustomADObtainController instance;
    /**
     * Filled from HiAnalytics the first time loadStrategy needs it, and used as the top-level key
     * of the strategy JSON.
     */
    private String channel;
    /**
     * Volatile because CountryUpdateTask writes it on a background thread while getCustomADs and
     * loadStrategy read it.
     */
    volatile String countryCode;

    /**
     * The background task only parses a strategy file that is already saved; fetching a new one is
     * up to downloadStrategy. Each call registers one more country listener.
     */
    public void init(Context context) {
        AdvertHelper.initAdvert(context);
        ThreadUtil2.runInBackground(new StrategyLoadTask(this, context));
        LocationRefresher.addListener(new CountryChangeListener(this, context));
    }

    /**
     * Each prefix is joined with an ad position to name a string resource, so position 22 gives
     * pid_custom_22; fillPids uses them.
     */
    private String CUSTOM_PID_PREFIX = "pid_custom_";
    private String DU_PID_PREFIX = "pid_du_";
    private String MOBOVEE_PID_PREFIX = "pid_mobovee_";
    private String ADMOB_PID_PREFIX = "pid_admob_";
    private String BATMOBI_PID_PREFIX = "pid_batmobi_";
    private String MOPUB_PID_PREFIX = "pid_mopub_";
    private String FB_PID_PREFIX = "pid_fb_";

    private CustomADObtainController() {
    }

    public static CustomADObtainController getInstance() {
        synchronized (CustomADObtainController.class) {
            if (instance == null) {
                instance = new CustomADObtainController();
            }
        }
        return instance;
    }

    /**
     * Returns null, never an empty list, when the SDK has no ads; if no country code has been set
     * yet, it is taken from LocSP first.
     */
    public List getCustomADs(Context context, int sourceType) {
        if(StringUtils.isEmpty(countryCode)) {
            countryCode = LocSP.getInstance(context).getCountryCode();
        }
        List<AdvertSDKManager.AdvertInfo> ads = AdvertHelper.queryAds(context, String.valueOf(sourceType), countryCode, String.valueOf(ChannelUtil.channelType));
        List result = null;
        if (ads != null && ads.size() > 0) {
            result = new ArrayList();
            for (AdvertSDKManager.AdvertInfo advertInfo : ads) {
                result.add(new CustomAD(advertInfo));
            }
        }
        return result;
    }

    /**
     * getCustomADs never returns an empty list, so a non-null list always has an element 0 here.
     */
    public CustomAD getCustomAD(Context context, int sourceType) {
        List<CustomAD> list = getCustomADs(context, sourceType);
        if (list != null && list.size() >= 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Maps each position to an ordered array of source types, with the def_pri array under
     * DEFAULT_PRIORITY_KEY; it stays null until a strategy file has been parsed.
     */
    private HashMap priorities;

    /**
     * Returns null before any strategy is loaded. Otherwise it returns the array stored for this
     * key or, if there is none, the default array: with only pos 3 and def_pri present, key 12
     * returns def_pri. An analytics event records which of the two cases happened.
     */
    public synchronized int[] getPriorities(Context context, int sourceType) {
        if(priorities == null) {
            HiAnalytics.submitEvent(context, 66002201, sourceType+"");
            return null;
        }else {
            HiAnalytics.submitEvent(context, 66002202, sourceType+"");
        }
        int[] result = (int[]) priorities.get(sourceType);
        if (result == null) {
            result = (int[]) priorities.get(DEFAULT_PRIORITY_KEY);
        }
        return result;
    }

    /**
     * Parses the saved strategy into priorities and placement configs; if no file is saved, it
     * returns and leaves the earlier state as it was.
     */
    final void loadStrategy(Context context) {
        String strategy = readStrategyFile(context);
        if(!StringUtils.isEmpty(strategy)) {
            // Cleared before parsing, so entries from an older strategy or country do not remain.
            if (priorities != null) {
                priorities.clear();
            }else {
                priorities = new HashMap();
            }

            if(StringUtils.isEmpty(channel)) {
                channel = HiAnalytics.getChannel(context);
            }

            if(StringUtils.isEmpty(countryCode)) {
                countryCode = LocSP.getInstance(context).getCountryCode();
            }

            JSONObject object = null;
            int defaultIntValue = 0;
            try {
                object = new JSONObject(strategy);
                // Entries for the exact channel are used first; otherwise the shared channelid_def
                // list is used.
                JSONArray array2 = object.optJSONArray(channel);
                if(array2 == null) {
                    array2 = object.optJSONArray("channelid_def");
                }
                if(array2 != null) {
                    for (int i = 0; i < array2.length(); i++) {
                        JSONObject jsonObject = array2.optJSONObject(i);
                        // Only entries whose channelType equals this build's
                        // ChannelUtil.channelType are applied; all others are skipped.
                        int channelType = jsonObject.optInt("channelType");
                        if (channelType != ChannelUtil.channelType) {
                            continue;
                        }
                        // The country-specific section is looked up first, then pri_def; country
                        // code US looks for pri_US.
                        JSONObject jsonObject2 = jsonObject.optJSONObject("pri_" + countryCode);
                        if (jsonObject2 == null) {
                            jsonObject2 = jsonObject.optJSONObject("pri_def");
                        }
                        if (jsonObject2 == null) {
                            // If neither section exists the method returns at once, so
                            // parseAdPidConfigs is not reached on this load.
                            return;
                        }
                        JSONArray defPriArr = jsonObject2.optJSONArray("def_pri");
                        // Sets the key to -1, matching DEFAULT_PRIORITY_KEY, which getPriorities
                        // reads as the fallback.
                        defaultIntValue = -1;
                        if (defPriArr != null) {
                            int[] defaultPriArr = new int[defPriArr.length()];
                            for (int j = 0; j < defPriArr.length(); j++) {
                                defaultPriArr[j] = defPriArr.optInt(j);
                            }
                            priorities.put(defaultIntValue, defaultPriArr);
                        }
                        JSONArray posPriArr = jsonObject2.optJSONArray("pos_pri");
                        if (posPriArr == null) {
                            // A section without pos_pri ends the scan of channel entries, keeping
                            // only its def_pri.
                            break;
                        }
                        for (int j = 0; j < posPriArr.length(); j++) {
                            JSONObject posPriObj = posPriArr.optJSONObject(j);
                            // Positions become map keys, and a repeated pos in a later entry
                            // overwrites the earlier array; {"pos":3,"pri":[2,1]} stores [2,1]
                            // under 3.
                            int pos = posPriObj.optInt("pos");
                            JSONArray priArr = posPriObj.optJSONArray("pri");
                            if (priArr != null) {
                                int[] posPriTempArr = new int[priArr.length()];
                                for (int k = 0; k < priArr.length(); k++) {
                                    posPriTempArr[k] = priArr.optInt(k);
                                }
                                priorities.put(pos, posPriTempArr);
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                // A malformed document keeps whatever was parsed up to the error; if the root
                // itself failed to parse, object stays null and no placement configs are read.
                e.printStackTrace();
            }
            parseAdPidConfigs(context, object);
        }
    }

    /**
     * Keyed by adPos. Each load adds or replaces entries but never removes any, so configs from an
     * earlier strategy stay for positions the new one leaves out.
     */
    private SparseArray adPidConfigs = new SparseArray();
    /**
     * Gson fills each object by the AdPidConfig field names; the collected configs go to
     * DuAdLoader only when the array is not empty.
     */
    private void parseAdPidConfigs(Context context, JSONObject object) {
        if(object != null){
            Gson gson = new Gson();
            JSONArray adPidArr = object.optJSONArray("ad_source_pids");
            if(adPidArr != null && adPidArr.length() != 0){
                for (int i = 0; i < adPidArr.length(); i++) {
                    JSONObject obj = adPidArr.optJSONObject(i);
                    AdPidConfig adPidConfig = gson.fromJson(obj.toString(), AdPidConfig.class);
                    adPidConfigs.put(adPidConfig.adPos , adPidConfig);
                    Log.e("AdPid", adPidConfig.toString());
                }
                DuAdLoader.initWithConfigs(context, adPidConfigs);
            }
        }
    }

    /**
     * A missing file is caught and yields the empty string, which loadStrategy treats as having no
     * strategy.
     */
    private String readStrategyFile(Context context) {
        String strategy = "";
        try {
            FileInputStream localFileInputStream = context.openFileInput(STRATEGY_FILE_NAME);
            byte[] arrayOfByte = new byte[localFileInputStream.available()];
            localFileInputStream.read(arrayOfByte);
            strategy = new String(arrayOfByte, "UTF-8");
            localFileInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strategy;
    }

    /**
     * Runs asynchronously and sends the cached strategy version with the request;
     * StrategyDownloadCallback saves the reply and reloads. Errors while building the request are
     * only printed.
     */
    public void downloadStrategy(final Context context) {
        try {
            ((LauncherBuilder) Corgi.hw(context)
                    .url(STRATEGY_URL))
                    .addBodyParameter("paramname", "91LauncherADStrategyFile")
                    .addBodyParameter("ver", String.valueOf(AdCacheManager.getInstance(context).getVersion()))
                    .addBodyParameter("defaultvalue", "")
                    .addBodyParameter("identifier", context.getPackageName())
                    .build().enqueue(new StrategyDownloadCallback(this, context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first source type for the key, or 5 when no strategy is loaded or the array is
     * empty.
     */
    public int getPriority(Context context, int sourceType) {
        int[] priorities = getPriorities(context, sourceType);
        return priorities == null || priorities.length < 1 ? 5 : priorities[0];
    }

    /**
     * Uses the config from the strategy when there is one; otherwise it builds a new one from
     * string resources on each call and does not store it.
     */
    public AdPidConfig getAdPidConfig(Context context ,int adPos){
        AdPidConfig adPidConfig = (AdPidConfig) adPidConfigs.get(adPos);
        if(adPidConfig == null){
            adPidConfig = new AdPidConfig();
            adPidConfig.adPos = adPos;
            fillPids(context,adPidConfig);
        }
        Log.e("AdPid",adPidConfig.toString());
        return adPidConfig;

    }

    /**
     * customPid and moboveePid are parsed as int, so those resources must hold integer text; a
     * missing resource gives the text 0 and so the value 0.
     */
    private void fillPids(Context context, AdPidConfig adPidConfig) {
        int adPos = adPidConfig.adPos;
        adPidConfig.customPid = Integer.parseInt(getStringResource(context, CUSTOM_PID_PREFIX + adPos));
        adPidConfig.duPid = getStringResource(context,DU_PID_PREFIX + adPos);
        adPidConfig.moboveePid = Integer.parseInt(getStringResource(context,MOBOVEE_PID_PREFIX + adPos));
        adPidConfig.admobPid = getStringResource(context,ADMOB_PID_PREFIX + adPos);
        adPidConfig.batmobiPid = getStringResource(context,BATMOBI_PID_PREFIX + adPos);
        adPidConfig.mopubPid = getStringResource(context,MOPUB_PID_PREFIX + adPos);
        adPidConfig.fbPid = getStringResource(context,FB_PID_PREFIX + adPos);
    }

    private String getStringResource(Context context , String key){
        // getIdentifier returns 0 when no string of that name exists, and that case is mapped to
        // the text 0.
        int resId = context.getApplicationContext().getResources().getIdentifier(key, "string",context.getPackageName());
        if(resId == 0){
            return "0";
        }else {
            return context.getApplicationContext().getResources().getString(resId);
        }
    }

    /**
     * Field names are also the JSON keys Gson reads from ad_source_pids, so renaming a field
     * changes which key is read.
     */
    public static class AdPidConfig {

        public int adPos;
        public int customPid;
        public String duPid = "0"; //int
        public String fbPid = "0";
        public String batmobiPid = "0";
        public String admobPid = "0";
        public String mopubPid = "0";
        public int moboveePid = 0;

        /**
         * An empty duPid counts as 0; any other text must be an integer, or parseInt throws.
         */
        public int getDuPidInt(){
            return TextUtils.isEmpty(duPid) ? 0 : Integer.parseInt(duPid);
        }

        @Override
        public String toString() {
            return "adPos:" + adPos + "\n" +
                    "duPid:" + duPid + "\n" +
                    "fbPid:" + fbPid + "\n" +
                    "batmobi:" + batmobiPid + "\n" +
                    "admob:" + admobPid + "\n" +
                    "mopub:" + mopubPid + "\n" +
                    "mobovee:" + moboveePid + "\n" +
                    "custom:" + customPid;
        }
    }
}
