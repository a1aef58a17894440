/*
 * Persists longitude, latitude, country code, city id and a timestamp in a private
 * SharedPreferences file named loc_sp, behind a lazily created singleton. Each setter writes
 * synchronously with commit and returns whether the write succeeded. Each getter returns a fixed
 * default when its key is absent.
 */
package com.dalneno.location.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.dalneno.location.LocSDKConfiguration;
import com.dalneno.location.LocationSDKManager;

import java.io.File;

public class LocSP {

    private static final String SP_NAME = "loc_sp";

    private SharedPreferences mSP;

    private static LocSP mInstance = null;

    private LocSP(Context context) {
        mSP = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The lock makes concurrent first calls build only one instance; the Context of the first call
     * alone opens the preferences, and later contexts are ignored.
     */
    public static LocSP getInstance(Context context) {
        synchronized (LocSP.class) {
            if (mInstance == null) {
                mInstance = new LocSP(context);
            }
            return mInstance;
        }
    }

    /**
     * Doubles are stored as strings via String.valueOf and parsed back by Double.parseDouble, so
     * the value round-trips exactly; an absent key reads as 0.0.
     */
    public boolean setLng(double value) {
        return mSP.edit().putString("lng", String.valueOf(value)).commit();
    }

    public double getLng() {
        return Double.parseDouble(mSP.getString("lng", "0.0"));
    }

    public boolean setLat(double value) {
        return mSP.edit().putString("lat", String.valueOf(value)).commit();
    }

    public double getLat() {
        return Double.parseDouble(mSP.getString("lat", "0.0"));
    }

    /**
     * Null is stored as "", so the stored country code is never null.
     */
    public boolean setCountryCode(String value) {
        return mSP.edit().putString("country_code", TextUtils.isEmpty(value) ? "" : value).commit();
    }

    /**
     * In debug configuration, the name of the first entry in the external "dalneno_loc" directory
     * overrides the stored value. Entry order follows File.list. Otherwise, or when no name is
     * found, the stored code or "" is returned.
     */
    public String getCountryCode() {
        // Null means no debug override was found, so the stored value is used.
        String countryCode = null;
        LocationSDKManager locationSDKManager = LocationSDKManager.getUnsure();
        if (locationSDKManager != null) {
            LocSDKConfiguration locSDKConfiguration = locationSDKManager.getConfig();
            if (locSDKConfiguration != null && locSDKConfiguration.isDebug()) {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    File countryCodeDir = new File(Environment.getExternalStorageDirectory(), "dalneno_loc");
                    if (countryCodeDir.exists() && countryCodeDir.isDirectory()) {
                        String[] list = countryCodeDir.list();
                        if (list.length > 0) {
                            countryCode = list[0];
                        }
                    }
                }
            }
        }
        // TextUtils.isEmpty covers both null and "", so an empty override name also falls back to
        // the stored code.
        return TextUtils.isEmpty(countryCode) ? mSP.getString("country_code", "") : countryCode;
    }

    public boolean setCityId(String value) {
        return mSP.edit().putString("city_id", TextUtils.isEmpty(value) ? "" : value).commit();
    }

    public String getCityId() {
        return mSP.getString("city_id", "");
    }

    public boolean setLocTime(long value) {
        return mSP.edit().putLong("loc_time", value).commit();
    }

    public long getLocTime() {
        return mSP.getLong("loc_time", 0L);
    }
}
