package com.dalneno.android.contentsdk.bean.detail;

import com.dalneno.android.contentsdk.bean.NewsTag;
import com.dalneno.android.contentsdk.bean.summary.ArticleNewsSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情
 */
public class ArticleNewsDetail extends ArticleNewsSummary {
    private String mediaUrl;
    private String content;
    private int openType;
    /**
     * 正文用到的资源地址，解析时追加，从不为null
     */
    private List<String> res = new ArrayList<String>();
    private List<NewsTag> tags;

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public List<String> getRes() {
        return res;
    }

    public void setTags(List<NewsTag> tags) {
        this.tags = tags;
    }
}
