/*
 * Parses a video detail response. When "result" contains "video", parseVideoSummary builds a new
 * VideoNewsDetail from its "data" object. NewsJsonUtil then fills the shared base news fields from
 * the same video object, using the top-level "reqId". Without "video", getVideoDetail returns the
 * empty detail created with the handler.
 */
package com.dalneno.android.contentsdk.handler;

import com.dalneno.android.contentsdk.bean.detail.VideoNewsDetail;
import com.dalneno.android.contentsdk.util.NewsJsonUtil;
import com.dalneno.base.android.mob.service.impl.ACheckableJsonParser;
import com.dalneno.base.android.mob.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailHandler extends ACheckableJsonParser {

    private VideoNewsDetail videoDetail = new VideoNewsDetail();

    @Override
    protected void parserContent(JSONObject content) throws JSONException {

        long requestId = content.optLong("reqId");
        JSONObject result = content.optJSONObject("result");

        if (result != null && result.has("video")) {
            JSONObject video = result.getJSONObject("video");

            // The new detail replaces the field, so the base fields below are written onto the new
            // object, not the initial one.
            videoDetail = parseVideoSummary(video);

            NewsJsonUtil.parseBaseNewsItem(videoDetail, video, requestId);
        }

    }

    /**
     * 解析视频数据
     */
    private VideoNewsDetail parseVideoSummary(JSONObject video) {
        VideoNewsDetail detail = null;

        if (!StringUtil.isEmptyString(video.toString())) {
            detail = new VideoNewsDetail();
            JSONObject data = video.optJSONObject("data");

            if(data.has("videoId")){
                detail.setYouTubeId(data.optString("videoId"));
            }
            if (data.has("viewCount")) {
                String viewCount = data.optString("viewCount");
                // An empty "viewCount" string is stored as "0"; a missing key leaves the count
                // unset.
                detail.setViewCount(StringUtil.isEmptyString(viewCount) ? "0" : viewCount);
            }

            // 客户端播放器类型
            int videoType = data.optInt("viewSdkType");

            // Player types 1, 2, 3, 4 and 6 pass through unchanged. A missing key reads as 0, and
            // 0 or any other value, such as 5, becomes 1.
            switch (videoType) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
                case 4:
                    break;
                case 6:
                    break;
                default:
                    // 若没有或type字段是未知字段，默认为类型1
                    videoType = 1;
                    break;
            }

            // Only types 1 and 6 take "mediaUrl"; other types leave the video URL unset.
            if (videoType == 1 || videoType == 6) {
                detail.setVideoUrl(data.optString("mediaUrl"));
            }
            detail.setVideoType(videoType);
        }

        return detail;
    }

    /**
     * 获取视频新闻详情
     *
     * @return {@link VideoNewsDetail}
     */

    public VideoNewsDetail getVideoDetail() {
        return videoDetail;
    }

}
