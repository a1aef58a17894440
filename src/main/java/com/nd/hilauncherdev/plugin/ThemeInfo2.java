/*
 * Plain data holder for one theme as exported by ThemeAssitManager: id, names, version, wallpaper
 * paths, type and a list of per-app ThemeInfo entries. Most string getters return "" instead of
 * null, so XML built from them does not show the text null for those fields; getId and getName
 * return the stored value as is.
 */
package com.nd.hilauncherdev.plugin;

import java.util.ArrayList;
import java.util.List;

public class ThemeInfo2 {

    private String id;
    private String name;
    private String enName;
    private String version;
    private String wallpaper;
    private String previewWallpaper;
    private int rank;
    private String author;
    private String preview;
    private int index;
    private String icon;
    private String thumbnail;
    /**
     * Starts as an empty list; getApps returns this same list, so callers that add to it change
     * the theme, and setApps replaces it.
     */
    private List apps = new ArrayList();
    /**
     * loadThemes reads this from the Theme table and gives the built-in default theme 0.
     */
    private int type; //主题类型，2为APK主题

    public void setApps(List apps) {
        this.apps = apps;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnName() {
        return enName == null ? "" : enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getAuthor() {
        return author == null ? "" : author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPreview() {
        return preview == null ? "" : preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getWallpaper() {
        return wallpaper == null ? "" : wallpaper;
    }

    public void setWallpaper(String wallpaper) {
        this.wallpaper = wallpaper;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getThumbnail() {
        return thumbnail == null ? "" : thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPreviewWallpaper() {
        return previewWallpaper == null ? "" : previewWallpaper;
    }

    public void setPreviewWallpaper(String previewWallpaper) {
        this.previewWallpaper = previewWallpaper;
    }


    public List getApps() {
        return apps;
    }

    /**
     * Adds to whatever list setApps last installed.
     */
    public void addApp(ThemeInfo themeInfo) {
        this.apps.add(themeInfo);
    }
}
