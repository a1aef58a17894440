package com.dalneno.android.contentsdk.bean.detail;

import com.dalneno.android.contentsdk.bean.BaseNewsItem;

import java.io.Serializable;
import java.util.List;

/**
 * 图集详情
 */
public class GalleryDetail extends BaseNewsItem {
    private List<Content> contentList;

    public void setContentList(List<Content> contentList) {
        this.contentList = contentList;
    }

    /**
     * 图集中的一张图片及其说明
     */
    public static class Content implements Serializable {
        private String image;
        private String text;
        private int width;
        private int height;

        public void setImage(String image) {
            this.image = image;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
