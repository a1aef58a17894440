package com.dalneno.android.contentsdk.bean;

import java.io.Serializable;

/**
 * 文章标签
 */
public class NewsTag implements Serializable {
    private long id;
    private String name;
    private String url;

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
