/*
 * Serializable description of one downloadable widget: text metadata such as names, version,
 * categories, size, checksum and download link, plus install and download flags, a preview list, a
 * type and a local thumbnail Uri. Two items are equal when their resId values are equal, whatever
 * their other fields hold. The thumbnail Uri is transient, so it is not serialized with the rest
 * of the item.
 */
package com.nd.hilauncherdev.widget.shop.util;

import android.net.Uri;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 下载项目。
 */
public class WidgetItem implements Serializable {

    /**
     * Fixed at 1 so serialized items stay readable while the fields remain compatible; changing it
     * makes earlier serialized forms throw InvalidClassException when read.
     */
    private static final long serialVersionUID = 1L;

    private boolean isInnerApp;
    private boolean isInstallNeeded;
    private String resId;
    private String name;
    private String name2;
    private String version;
    private String versionCode;
    private String thumb;
    private String preview;
    private String md5;
    private String identifier;
    private String layoutResName;
    private String downURL;
    private String pCate;
    private String cCate;
    private String size;
    private String desc;
    /**
     * Raw ArrayList: this class fixes no element type, so readers must cast each element
     * themselves.
     */
    private ArrayList previewList;
    /**
     * Unlike the two flags below, isUsed has no initializer, so getIsUsed returns null until
     * setIsUsed is called, and unboxing that result straight into a boolean throws
     * NullPointerException.
     */
    private Boolean isUsed;
    /**
     * This flag and isInstall start at false, so their getters return false rather than null on a
     * fresh item.
     */
    private Boolean isDownLoadAll = false;
    private Boolean isInstall = false;
    private WidgetType widgetType;
    /**
     * Transient, so it is skipped by serialization and reads back as null after deserialization
     * until set again; being public, it can also be assigned without setlocalThumbURI.
     */
    public transient Uri localThumbURI;

    public String getDownURL() {
        return downURL;
    }

    public void setDownURL(String downURL) {
        this.downURL = downURL;
    }

    /**
     * Compares only resId. The receiver's resId must be non-null because equals is called on it; a
     * null resId on the argument simply gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof WidgetItem) {
            WidgetItem item = (WidgetItem) o;
            return resId.equals(item.getResId());
        }
        return false;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getpCate() {
        return pCate;
    }

    public void setpCate(String pCate) {
        this.pCate = pCate;
    }

    public String getcCate() {
        return cCate;
    }

    public void setcCate(String cCate) {
        this.cCate = cCate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setlocalThumbURI(Uri localThumbURI) {
        this.localThumbURI = localThumbURI;
    }

    public Uri getlocalThumbURI() {
        return localThumbURI;
    }

    public Boolean getIsInstall() {
        return isInstall;
    }

    public void setIsInstall(Boolean isInstall) {
        this.isInstall = isInstall;
    }

    public Boolean getIsDownLoadAll() {
        return isDownLoadAll;
    }

    public void setIsDownLoadAll(Boolean isDownLoadAll) {
        this.isDownLoadAll = isDownLoadAll;
    }

    public String getLayoutResName() {
        return layoutResName;
    }

    public void setLayoutResName(String layoutResName) {
        this.layoutResName = layoutResName;
    }

    public Boolean getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(Boolean isUsed) {
        this.isUsed = isUsed;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList getPreviewList() {
        return previewList;
    }

    public void setPreviewList(ArrayList previewList) {
        this.previewList = previewList;
    }

    public boolean isInnerApp() {
        return isInnerApp;
    }

    public void setInnerApp(boolean isInnerApp) {
        this.isInnerApp = isInnerApp;
    }

    public boolean isInstallNeeded() {
        return isInstallNeeded;
    }

    public void setInstallNeeded(boolean isInstallNeeded) {
        this.isInstallNeeded = isInstallNeeded;
    }

    public WidgetType getWidgetType() {
        return widgetType;
    }

    public void setWidgetType(WidgetType widgetType) {
        this.widgetType = widgetType;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
