/*
 * News item that holds a raw list of topic news entries; it is Serializable, and the setter stores
 * and the getter returns the same list reference without copying.
 */
package com.dalneno.android.contentsdk.bean.detail;

import com.dalneno.android.contentsdk.bean.BaseNewsItem;

import java.io.Serializable;
import java.util.List;

public class TopicNewsDetail extends BaseNewsItem implements Serializable {
    private List topicNewsList;

    public List getTopicNewsList() {
        return topicNewsList;
    }

    public void setTopicNewsList(List topicNewsList) {
        this.topicNewsList = topicNewsList;
    }
}
