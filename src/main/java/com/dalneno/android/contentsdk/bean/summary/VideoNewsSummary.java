package com.dalneno.android.contentsdk.bean.summary;

import com.dalneno.android.contentsdk.bean.BaseNewsItem;

/**
 * 视频资讯摘要
 */
public class VideoNewsSummary extends BaseNewsItem {
    private String youTubeId;
    private String viewCount;
    private String videoUrl;
    /**
     * 客户端播放器类型，服务端的viewSdkType
     */
    private int videoType;

    public void setYouTubeId(String youTubeId) {
        this.youTubeId = youTubeId;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
