package com.dalneno.android.contentsdk.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 资讯条目附加信息：服务端透传的extraParams及本地阅读状态
 */
public class BaseNewsItemExtra implements Serializable {
    private Map<String, String> extraParams;
    private boolean read;

    /** The parsers set the HashMap that jsonToHashMap gives; the news SDK hands it on as one. */
    public HashMap<String, String> getExtraParams() {
        return (HashMap<String, String>) extraParams;
    }

    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
