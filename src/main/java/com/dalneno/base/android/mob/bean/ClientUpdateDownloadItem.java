/*
 * Carries the details of one client update offered for download: its update policy, size, notes,
 * times, version name and code, download source and media. It extends ADownloadable and exposes
 * its media entries through IMediaWraper; the rest is plain getters and setters.
 */
package com.dalneno.base.android.mob.bean;

public class ClientUpdateDownloadItem extends ADownloadable implements IMediaWraper {
    private static final String TAG = ClientUpdateDownloadItem.class.getSimpleName();

    /**
     * 普通更新类型
     */
    public static final String UPDATE_TYPE_NORMAL = "0";
    /**
     * 强制更新类型
     */
    public static final String UPDATE_TYPE_FORCE = "1";
    /**
     * 每次登录时更新
     */
    public static final String UPDATE_TYPE_EVERYTIME = "2";

    public static final int DOWNLOAD_SOURCE_GOOGLE_PLAY = 1;
    public static final int DOWNLOAD_SOURCE_APK         = 2;

    /**
     * Holds one of the UPDATE_TYPE_* strings. The value is text, so compare it with equals against
     * those constants.
     */
    private String  updateForce;//  0  不强制更新  1 更新
	/**
	 * The size is kept as text, and nothing here parses it.
	 */
	private String  strSize;//    大小
	private String  updateContent;//   更新内容
    private String  publishTime;//    发布时间
    private String  updateTime;//    更新时间
	private int     status;// 0 未更新  1已更新
	private String  version;//   版本号
	/**
	 * A numeric version, kept separately from the text in version.
	 */
	private int     versionCode;//版本号编码
	/**
	 * Package-private and starts as an empty MediaWrapperInfo, so getMediaWraper returns non-null
	 * unless setMediaWraper is given null.
	 */
	MediaWrapperInfo mediaWraper = new MediaWrapperInfo();
    /**
     * Compare with the DOWNLOAD_SOURCE_* constants; the field reads 0 until set, which matches
     * neither constant.
     */
    private int urlType;//1 google play下载 2apk

    @Override
    public MediaWrapperInfo getMediaWraper() {
        return mediaWraper;
    }

    public static String getTAG() {
        return TAG;
    }

    public String getUpdateForce() {
        return updateForce;
    }

    public void setUpdateForce(String updateForce) {
        this.updateForce = updateForce;
    }

    public String getStrSize() {
        return strSize;
    }

    public void setStrSize(String strSize) {
        this.strSize = strSize;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setMediaWraper(MediaWrapperInfo mediaWraper) {
        this.mediaWraper = mediaWraper;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    @Override
    public String toString() {
        // Includes the media wrapper, whose own toString prints its entry map.
        return "ClientUpdateDownloadItem{" +
                "updateForce='" + updateForce + '\'' +
                ", strSize='" + strSize + '\'' +
                ", updateContent='" + updateContent + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", status=" + status +
                ", version='" + version + '\'' +
                ", versionCode=" + versionCode +
                ", mediaWraper=" + mediaWraper +
                ", urlType=" + urlType +
                '}';
    }
}
