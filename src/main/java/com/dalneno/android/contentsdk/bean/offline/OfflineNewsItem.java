package com.dalneno.android.contentsdk.bean.offline;

import com.dalneno.android.contentsdk.bean.BaseNewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线下载的新闻，下载完成后序列化保存到离线目录
 */
public class OfflineNewsItem extends BaseNewsItem {
    private String content;
    private int openType;
    /**
     * 需要下载的资源地址，解析时追加，从不为null
     */
    private List<String> resourceList = new ArrayList<String>();

    public void setContent(String content) {
        this.content = content;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public List<String> getResourceList() {
        return resourceList;
    }
}
