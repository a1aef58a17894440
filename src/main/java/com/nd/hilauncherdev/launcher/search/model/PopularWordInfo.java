/*
 * Holds one hot word and its key type, and converts it to and from a JSON object keyed KeyType and
 * HotKey. getJson and initFromJO use the same keys, so an object written by one can be read back
 * by the other.
 */
package com.nd.hilauncherdev.launcher.search.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热词信息
 *
 */
public class PopularWordInfo implements Serializable {
    public static final int KEYTYPE_DEFAULT = 0;
    public static final int KEYTYPE_GOOGLE = 1;
    public static final int KEYTYPE_MOBSITE99 = 2;
    /**
     * 热词类型
     */
    private int mKeyType = KEYTYPE_DEFAULT;

    /**
     * 热词 内容
     */
    private String wordsText;

    public PopularWordInfo() {
    }

    public PopularWordInfo(int type, String text) {
        this.mKeyType = type;
        this.wordsText = text;
    }

    public PopularWordInfo(String text) {
        super();
        this.mKeyType = KEYTYPE_DEFAULT;
        this.wordsText = text;
    }

    public String getWordsText() {
        return wordsText;
    }

    public void setWordsText(String wordsText) {
        this.wordsText = wordsText;
    }

    public int getKeyType() {
        return mKeyType;
    }

    public void setKeyType(int keyType) {
        this.mKeyType = keyType;
    }

    /**
     * A JSONException is caught and printed, so the caller still gets an object, possibly without
     * both keys.
     */
    public JSONObject getJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("KeyType", mKeyType);
            jo.put("HotKey", wordsText);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jo;
    }

    /**
     * KeyType is read before HotKey. If HotKey is missing, the exception is only printed, leaving
     * the new type paired with the old text.
     */
    public void initFromJO(JSONObject jo) {
        try {
            mKeyType = jo.getInt("KeyType");
            wordsText = jo.getString("HotKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
