/*
 * Keeps an int version and two boolean flags in the app-private SharedPreferences file "expsp",
 * with one getter and setter per value. Each instance opens the file from the Context it is given.
 * Setters commit synchronously, and getters fall back to 0 or false when the key is absent.
 */
package com.nd.hilauncherdev.kitset.config;

import android.content.Context;
import android.content.SharedPreferences;

public class ExpPreferences {

    private static final String PREFS_NAME = "expsp";

    private static final String KEY_VERSION = "version";
    private static final String KEY_NEED_UPDATE = "needUpdate";
    private static final String KEY_PET_FLOAT = "petfloat";
    private static final String KEY_CLOSE_MODE = "closemo";
    private SharedPreferences prefs;

    public ExpPreferences(Context context){
        // Every instance made with the same Context's application opens the same "expsp" file, so
        // values written through one instance are read by the others.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setVersion(int version){
        prefs.edit().putInt(KEY_VERSION, version).commit();
    }

    public int getVersion(){
        // Returns 0 both before the first setVersion call and after an explicit setVersion(0);
        // callers cannot tell the two apart.
        return prefs.getInt(KEY_VERSION, 0);
    }

    public void setNeedUpdate(boolean needUpdate){
        prefs.edit().putBoolean(KEY_NEED_UPDATE, needUpdate).commit();
    }

    public boolean isNeedUpdate(){
        return prefs.getBoolean(KEY_NEED_UPDATE, false);
    }

    public void setPetFloat(boolean stat){
        prefs.edit().putBoolean(KEY_PET_FLOAT, stat).commit();
    }

    public boolean isPetFloat(){
        return prefs.getBoolean(KEY_PET_FLOAT, false);
    }
}
