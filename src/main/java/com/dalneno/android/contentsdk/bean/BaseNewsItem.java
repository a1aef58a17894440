package com.dalneno.android.contentsdk.bean;

import com.dalneno.base.android.mob.bean.BaseInfo;
import com.dalneno.base.android.mob.task.mark.ATaskMark;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 资讯条目基类：摘要与详情共有的字段
 */
public class BaseNewsItem extends BaseInfo {
    /**
     * 请求ID，服务端返回的reqId
     */
    private long requestId;
    private long publishTime;
    private String pageUrl;
    private String title;
    /**
     * 角标，由NewsJsonUtil从corner的最后一段路径解析
     */
    private String corner;
    private NewsMark markInfo;
    /**
     * 数据样式，取值见NewsJsonUtil.parseStyle
     */
    private int style;
    /**
     * 操作类型，如detail、gallery、play、gif
     */
    private String action;
    private List<ImageInfo> imageList = new ArrayList<ImageInfo>();
    private NewsSource newsSource;
    private ShareInfo shareInfo;
    private BaseNewsItemExtra itemExtra;
    /**
     * 每个任务标记下的附加信息，由NewsItemCache维护
     */
    private Map<ATaskMark, BaseNewsItemExtra> extraInfo;

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public void setMarkInfo(NewsMark markInfo) {
        this.markInfo = markInfo;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Parsers append to this list; it is never null.
     */
    public List<ImageInfo> getImageList() {
        return imageList;
    }

    public ImageInfo createImageInfo() {
        return new ImageInfo();
    }

    public void setNewsSource(NewsSource newsSource) {
        this.newsSource = newsSource;
    }

    public ShareInfo createShareInfo() {
        return new ShareInfo();
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public BaseNewsItemExtra getItemExtra() {
        return itemExtra;
    }

    public void setItemExtra(BaseNewsItemExtra itemExtra) {
        this.itemExtra = itemExtra;
    }

    public Map<ATaskMark, BaseNewsItemExtra> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Map<ATaskMark, BaseNewsItemExtra> extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * 图片信息
     */
    public static class ImageInfo implements Serializable {
        private int rawWidth;
        private int rawHeight;
        private String url;

        public void setRawWidth(int rawWidth) {
            this.rawWidth = rawWidth;
        }

        public void setRawHeight(int rawHeight) {
            this.rawHeight = rawHeight;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * 分享信息
     */
    public static class ShareInfo implements Serializable {
        private String intro;
        private String icon;
        private String title;
        private String url;

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
