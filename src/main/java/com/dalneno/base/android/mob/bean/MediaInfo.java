/*
 * Holds one media entry: a type, a resolution label and up to three URLs for image, video and
 * audio. Equality covers all five fields, so two entries with the same type and resolution but
 * different URLs are unequal.
 */
package com.dalneno.base.android.mob.bean;

import java.io.Serializable;

/**
 * 单条媒体数据对象
 */
public class MediaInfo implements Serializable {
    /**
     * All fields are mutable, so changing one after the object is in a HashSet or used as a
     * HashMap key hides it from later lookups.
     */
    protected String type;
    protected String reso;//1:level1
    protected String imageUrl;
    protected String videoUrl;
    protected String audioUrl;

    /**
     * Fields a constructor does not take stay null; here those are videoUrl and audioUrl.
     */
    public MediaInfo(String type, String reso, String imageUrl) {
        this.type = type;
        this.reso = reso;
        this.imageUrl = imageUrl;
    }

    public MediaInfo(String type, String reso, String imageUrl, String videoUrl) {
        this.type = type;
        this.reso = reso;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
    }

    public MediaInfo(String type, String reso, String imageUrl, String videoUrl, String audioUrl) {
        this.type = type;
        this.reso = reso;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.audioUrl = audioUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getReso() {
        return reso;
    }

    public void setReso(String reso) {
        this.reso = reso;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // MediaInfo.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MediaInfo mediaInfo = (MediaInfo) o;

        // Each field comparison treats two nulls as equal, and null against a value as unequal.
        if (type != null ? !type.equals(mediaInfo.type) : mediaInfo.type != null) {
            return false;
        }
        if (reso != null ? !reso.equals(mediaInfo.reso) : mediaInfo.reso != null) {
            return false;
        }
        if (imageUrl != null ? !imageUrl.equals(mediaInfo.imageUrl) : mediaInfo.imageUrl != null) {
            return false;
        }
        if (videoUrl != null ? !videoUrl.equals(mediaInfo.videoUrl) : mediaInfo.videoUrl != null) {
            return false;
        }
        return !(audioUrl != null ? !audioUrl.equals(mediaInfo.audioUrl) : mediaInfo.audioUrl != null);

    }

    @Override
    public int hashCode() {
        // Mixes the five fields in the same order as equals, with null counting as 0. Example:
        // type "1" (hash 49) with the other fields null gives 49*31^4 = 45252529.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (reso != null ? reso.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (videoUrl != null ? videoUrl.hashCode() : 0);
        result = 31 * result + (audioUrl != null ? audioUrl.hashCode() : 0);
        return result;
    }
}
