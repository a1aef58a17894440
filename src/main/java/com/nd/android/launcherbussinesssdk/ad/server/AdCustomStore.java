/*
 * Keeps a list of custom native ads in a private JSON file and in a shared in-memory list, and
 * hands them out in random order. A background refresh asks CustomADObtainController for ads,
 * writes them to the file, then rebuilds the cache from that file plus one built-in default ad.
 * Readers fill the same cache from the file when it is empty. Every getter shuffles the shared
 * list in place before wrapping each ad in AdBean and CustomNativeAd, so callers get a new order
 * each time.
 */
package com.nd.android.launcherbussinesssdk.ad.server;

import android.content.Context;

import com.dalneno.android.launcher91.business.R;
import com.nd.android.launcherbussinesssdk.ad.callback.BaseAdCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.bean.CustomAD;
import com.nd.android.launcherbussinesssdk.ad.data.CustomNativeAd;
import com.nd.hilauncherdev.json.JSONException;
import com.nd.hilauncherdev.json.JsonArrayWrapper;
import com.nd.hilauncherdev.json.JsonObject;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class AdCustomStore {

    /**
     * Private app file used by both saveCustomADs and readCustomADsFile; the two must use the same
     * name or saved ads are never read back.
     */
    private static final String CUSTOM_ADS_FILE_NAME = "adscustom.json";

    private static final String PLAY_STORE_URL_PREFIX = "https://play.google.com/store/apps/details?id=";

    /**
     * Shared cache that the getters fill when it is empty and that CustomADRefreshTask rebuilds;
     * after any fill it contains the default ad, so it is not empty.
     */
    static List cachedCustomADs = new ArrayList();

    /**
     * Returns at once; the query, the file write and the cache rebuild happen in
     * CustomADRefreshTask on a background thread.
     */
    public static void refreshCustomADs(Context context) {
        ThreadUtil2.runInBackground(new CustomADRefreshTask(context));
    }

    public static Set getAdSet(Context context, BaseAdCallback callback) {
        // With no saved file loadCustomADs returns an empty list, so the cache then holds only the
        // default ad.
        if (cachedCustomADs.isEmpty()) {
            cachedCustomADs.addAll(loadCustomADs(context));
            cachedCustomADs.add(createDefaultAD(context));
        }
        // Shuffles the shared list itself, so the new order stays in place for the next caller,
        // who shuffles it again.
        shuffle(cachedCustomADs);
        Iterator iterator = cachedCustomADs.iterator();
        // LinkedHashSet keeps the wrapped ads in the shuffled order.
        Set adSet = new LinkedHashSet();
        while (iterator.hasNext()) {
            adSet.add(new AdBean(new CustomNativeAd((CustomAD) iterator.next(), callback, context)));
        }
        return adSet;
    }

    /**
     * Same fill as getAdSet; after it the list holds at least the default ad, so get(0) always has
     * an element.
     */
    public static AdBean getFirstAd(Context context, BaseAdCallback callback) {
        if (cachedCustomADs.isEmpty()) {
            cachedCustomADs.addAll(loadCustomADs(context));
            cachedCustomADs.add(createDefaultAD(context));
        }
        shuffle(cachedCustomADs);
        return new AdBean(new CustomNativeAd((CustomAD) cachedCustomADs.get(0), callback, context));
    }

    /**
     * Writes each ad's fields under their field names, the same keys loadCustomADs reads, and
     * replaces the whole file on each call.
     */
    static void saveCustomADs(Context context, List customADs) {
        JsonArrayWrapper array = new JsonArrayWrapper();
        JsonObject root = new JsonObject();
        for (int i = 0; i < customADs.size(); i++) {
            JsonObject obj = new JsonObject();
            try {
                obj.put("mAction", ((CustomAD) customADs.get(i)).mAction);
                obj.put("mDesc", ((CustomAD) customADs.get(i)).mDesc);
                obj.put("mIcon", ((CustomAD) customADs.get(i)).mIcon);
                obj.put("mImage", ((CustomAD) customADs.get(i)).mImage);
                obj.put("mLinkUrl", ((CustomAD) customADs.get(i)).mLinkUrl);
                obj.putNumber("mScore", ((CustomAD) customADs.get(i)).mScore);
                obj.put("mTitle", ((CustomAD) customADs.get(i)).mTitle);
                obj.putNumber("mCustomSourceId", ((CustomAD) customADs.get(i)).mCustomSourceId);
                obj.putNumber("mResourceId", ((CustomAD) customADs.get(i)).mResourceId);
                array.add(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            root.put("customADs", array);
            FileOutputStream fos = context.openFileOutput(CUSTOM_ADS_FILE_NAME, Context.MODE_PRIVATE);
            fos.write(root.toString().getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns an empty list, not null, when the file is missing, empty or has an unparsable root;
     * a parse error partway through keeps the ads read before it.
     */
    static List loadCustomADs(Context context) {
        String customADsString = readCustomADsFile(context);
        List customADs = new ArrayList();
        if (!StringUtils.isEmpty(customADsString)) {
            try {
                JsonObject root = new JsonObject(customADsString);
                JsonArrayWrapper array = root.getJsonArray("customADs");
                for (int i = 0; i < array.length(); i++) {
                    JsonObject obj = array.getJsonObject(i);
                    CustomAD ad = new CustomAD();
                    ad.mLinkUrl = obj.getString("mLinkUrl");
                    ad.mTitle = obj.getString("mTitle");
                    ad.mImage = obj.getString("mImage");
                    ad.mDesc = obj.getString("mDesc");
                    ad.mAction = obj.getString("mAction");
                    ad.mScore = obj.getNumber("mScore");
                    ad.mIcon = obj.getString("mIcon");
                    ad.mResourceId = obj.getNumber("mResourceId");
                    ad.mCustomSourceId = obj.getNumber("mCustomSourceId");
                    // Ads saved without an action label get the localized download label, so every
                    // loaded ad has button text.
                    if(StringUtils.isEmpty(ad.mAction)) {
                        ad.mAction = context.getString(R.string.common_button_download);
                    }
                    customADs.add(ad);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return customADs;
    }

    /**
     * Builds the fallback ad that is added to every cache fill. Its link is the store prefix
     * followed by the running app's package name, so package com.example.app gives the prefix plus
     * com.example.app.
     */
    static CustomAD createDefaultAD(Context context) {
        CustomAD ad = new CustomAD();
        ad.mCustomSourceId = 1;
        ad.mResourceId = 5;
        ad.mScore = 5;
        ad.mLinkUrl = PLAY_STORE_URL_PREFIX + context.getPackageName();
        ad.mAction = context.getApplicationContext().getResources().getString(R.string.business_product_default_interaction_label);
        ad.mDesc = context.getApplicationContext().getResources().getString(R.string.business_product_default_desc);
        ad.mImage = "http://res.example/Picture/2017/02/21/587bd2703c7746a3b9e627e82d497b3d.jpg";
        ad.mIcon = "http://res.example/Picture/2017/02/21/911b5ce0ab1f4acaadbb45d5a152365f.png";
        ad.mTitle = context.getString(R.string.default_91launcher_ad_title);
        return ad;
    }

    /**
     * Sattolo-style pass: each index i swaps with a random j strictly above i, so every element
     * leaves its place. For size 3, index 0 swaps with 1 or 2, then index 1 swaps with 2. Lists of
     * size 0 or 1 are not changed.
     */
    private static void shuffle(List l) {
        if (l != null) {
            Random random = new Random(System.currentTimeMillis());
            for (int i = 0; i < l.size() - 1; i++) {
                // nextInt(size - i - 1) yields 0 to size-i-2, so j runs from i+1 to size-1 and
                // never equals i.
                int j = i + 1 + random.nextInt(l.size() - i - 1);
                Object tmp = l.get(i);
                l.set(i, l.get(j));
                l.set(j, tmp);
            }
        }
    }

    /**
     * Sizes the buffer from available(); a missing file throws inside the try, and the method
     * returns the empty string.
     */
    private static String readCustomADsFile(Context context) {
        String defaultADsDataJsonString = "";
        try {
            FileInputStream adDataFileInputStream = context.openFileInput(CUSTOM_ADS_FILE_NAME);
            byte[] buffer = new byte[adDataFileInputStream.available()];
            adDataFileInputStream.read(buffer);
            defaultADsDataJsonString = new String(buffer, "UTF-8");
            adDataFileInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultADsDataJsonString;
    }
}
