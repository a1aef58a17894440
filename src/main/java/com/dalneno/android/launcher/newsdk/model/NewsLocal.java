/*
 * Mutable pair of a country code and a language code, stored as given with no checks; NewsResult
 * carries one to tag its list.
 */
package com.dalneno.android.launcher.newsdk.model;

public class NewsLocal {

    private String mCC;
    private String mLan;

    public NewsLocal(String cc, String lan) {
        mCC = cc;
        mLan = lan;
    }

    public String getCC() {
        return mCC;
    }

    public void setCC(String cc) {
        this.mCC = cc;
    }

    public String getLan() {
        return mLan;
    }

    public void setLan(String lan) {
        this.mLan = lan;
    }
}
