/*
 * Collects the media entries for one item in a map keyed by "type:resolution", one value per key,
 * and picks entries back out by resolution or by current network. Values are single MediaInfo
 * objects, except that setMediaInfo stores a List under a key. The add methods check URLs and log
 * a warning instead of storing when a check fails. A later entry with the same type and resolution
 * replaces the earlier one. Network-based lookups ask NetWorkInfoParser whether Wi-Fi is
 * connected.
 */
package com.dalneno.base.android.mob.bean;

import android.content.Context;

import com.dalneno.base.android.mob.MLog;
import com.dalneno.base.android.mob.util.StringUtil;
import com.dalneno.base.android.mob.util.network.NetWorkInfoParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 媒体资源信息类
 */
public class MediaWrapperInfo implements Serializable {
	public static final String TAG = MediaWrapperInfo.class.getSimpleName();
    /**
     * Mixes MediaInfo and List values. Read each key with the getter that matches what was stored
     * there, since getMediaInfo casts to MediaInfo and getMediaInfoList casts to List.
     */
    private Map mediaInfoMap = new HashMap();

    /**
     * Returns the live map, not a copy, so changes made through it affect this wrapper.
     */
    public Map getMediaInfoMap() {
        return mediaInfoMap;
    }

    private String createMapKey(String mediaType, String reso) {
        // Plain concatenation: type "cover" with reso "level2" gives "cover:level2", and a null
        // part becomes the text "null".
        return mediaType + ":" + reso;
    }

    public void addMediaInfo(MediaInfo mediaInfo) {
        // Needs only one non-empty URL out of the three, a looser rule than the string overloads
        // below.
        if (mediaInfo == null || !isMediaInfoValid(mediaInfo)) {
            MLog.w(TAG, "MediaInfo is null or invalid!!!");
            return;
        }

        String key = createMapKey(mediaInfo.getType(), mediaInfo.getReso());
        mediaInfoMap.put(key, mediaInfo);
    }

    public void addMediaInfo(String mediaType, String reso, String imageUrl) {
        // Rejected when StringUtil.isEmptyString flags imageUrl; type and reso are not checked.
        if (StringUtil.isEmptyString(imageUrl)) {
            MLog.w(TAG, "ImageUrl == null!, MediaType: " + mediaType + " resolution: " + reso);
            return;
        }

        String key = createMapKey(mediaType, reso);
        mediaInfoMap.put(key, new MediaInfo(mediaType, reso, imageUrl));
    }

    public void addMediaInfo(String mediaType, String reso, String imageUrl, String videoUrl) {
        // Both URLs must pass the check, otherwise nothing is stored.
        if (StringUtil.isEmptyString(imageUrl) || StringUtil.isEmptyString(videoUrl)) {
            MLog.w(TAG, "ImageUrl、 videoUrl == null! , MediaType: " + mediaType + " resolution: " + reso);
            return;
        }

        String key = createMapKey(mediaType, reso);
        mediaInfoMap.put(key, new MediaInfo(mediaType, reso, imageUrl, videoUrl));
    }

    public void addMediaInfo(String mediaType, String reso, String imageUrl, String videoUrl, String audioUrl) {
        if (StringUtil.isEmptyString(imageUrl) || StringUtil.isEmptyString(videoUrl)
                || StringUtil.isEmptyString(audioUrl)) {
            MLog.w(TAG, "ImageUrl、videoUrl、audioUrl == null!, MediaType: " + mediaType + " resolution: " + reso);
            return;
        }

        String key = createMapKey(mediaType, reso);
        mediaInfoMap.put(key, new MediaInfo(mediaType, reso, imageUrl, videoUrl, audioUrl));
    }

    public void addMediaInfo(MediaWrapperInfo wrapperInfo) {
        // Copies every entry of the other wrapper and overwrites matching keys here. The MediaInfo
        // objects are shared, not cloned.
        mediaInfoMap.putAll(wrapperInfo.mediaInfoMap);
    }

    public void setMediaInfo(String mediaType, String reso, List mediaInfoList) {
        String key = createMapKey(mediaType, reso);
        // Stores the list itself, replacing any single entry that had the same key.
        mediaInfoMap.put(key, mediaInfoList);
    }

    public MediaInfo getMediaInfo(String mediaType, String reso) {
        String key = createMapKey(mediaType, reso);
        return (MediaInfo) mediaInfoMap.get(key);
    }

    // 根据媒体类型返回各分辨率的媒体信息
    public List getMediaInfoListByType(String mediaType) {
        // Checks level1 to level5 in that order and keeps only those present, so the result runs
        // from level1 upward. Other resolution labels are never included, and an empty list means
        // none matched.
        List<MediaInfo> mediaInfoList = new ArrayList<MediaInfo>();
        String key = createMapKey(mediaType, "level1");
        MediaInfo mediaInfo = (MediaInfo) mediaInfoMap.get(key);
        if (mediaInfo != null) {
            mediaInfoList.add(mediaInfo);
        }

        key = createMapKey(mediaType, "level2");
        mediaInfo = (MediaInfo) mediaInfoMap.get(key);
        if (mediaInfo != null) {
            mediaInfoList.add(mediaInfo);
        }

        key = createMapKey(mediaType, "level3");
        mediaInfo = (MediaInfo) mediaInfoMap.get(key);
        if (mediaInfo != null) {
            mediaInfoList.add(mediaInfo);
        }

        key = createMapKey(mediaType, "level4");
        mediaInfo = (MediaInfo) mediaInfoMap.get(key);
        if (mediaInfo != null) {
            mediaInfoList.add(mediaInfo);
        }

        key = createMapKey(mediaType, "level5");
        mediaInfo = (MediaInfo) mediaInfoMap.get(key);
        if (mediaInfo != null) {
            mediaInfoList.add(mediaInfo);
        }

        return mediaInfoList;
    }

    public List getMediaInfoList(String mediaType, String reso) {
        String key = createMapKey(mediaType, reso);
        return (List) mediaInfoMap.get(key);
    }

    public MediaInfo getMediaInfoByNetType(Context context, String mediaType, int resoId) {
        // resoId must name a string-array resource whose items are resolution labels, in the order
        // the overload below expects.
        return getMediaInfoByNetType(mediaType, context.getResources().getStringArray(resoId));
    }

    /**
     * 根据网络类型返回媒体信息
     * 
     * @param mediaType 媒体类型
     * @param reso 分辨率
     */
    public MediaInfo getMediaInfoByNetType(String mediaType, String[] reso) {
        String key;

        // Example: reso {"level3","level1"} with type "cover" looks up "cover:level3" on Wi-Fi and
        // "cover:level1" otherwise; items past the second are ignored.
        if (reso != null && reso.length >= 2) {
            // 两种网络分辨率 0：wifi, 1：普通网络
            key = NetWorkInfoParser.isRawWifiConnector() ? createMapKey(mediaType, reso[0])
                    : createMapKey(mediaType, reso[1]);
        } else if (reso != null && reso.length == 1) {
            key = createMapKey(mediaType, reso[0]);
        } else {
            // A null or empty array gives null rather than a default entry.
            return null;
        }

        return (MediaInfo) mediaInfoMap.get(key);
    }

    // 判断 MediaInfo 是否正确
    public boolean isMediaInfoValid(MediaInfo obj) {
        // obj must be non-null; addMediaInfo(MediaInfo) checks this before calling here.
        String imageUrl = obj.getImageUrl();
        String videoUrl = obj.getVideoUrl();
        String audioUrl = obj.getAudioUrl();

        return !StringUtil.isEmptyString(imageUrl) || !StringUtil.isEmptyString(videoUrl)
                || !StringUtil.isEmptyString(audioUrl);
    }

    // 判断 MediaInfo 是否已经存在
    public boolean isMediaInfoExists(MediaInfo obj) {
        return isMediaInfoExists(obj.getType(), obj.getReso());
    }

    // 判断 MediaInfo 是否已经存在
    public boolean isMediaInfoExists(String type, String reso) {
        String key = createMapKey(type, reso);
        // Any stored value counts as existing, including a List put by setMediaInfo.
        Object object = mediaInfoMap.get(key);
        return object != null;
    }

    @Override
    public String toString() {
        return "MediaWrapperInfo{" +
                "mediaInfoMap=" + mediaInfoMap +
                '}';
    }
}
