/*
 * Plain data holder for one recommended dock app: category type, display name, package name, icon
 * URL and download URL, matching the columns that DockRecommendTable creates and fills.
 */
package com.nd.hilauncherdev.app.dock;

public class DockRecommendApp {

    /**
     * Possible values for the type field, which is stored in the table's integer type column.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    // 分类
    private int type;
    //	App名称
    private String name;
    //	应用包名
    private String pckName;
    //	Icon链接
    private String iconUrl;
    // 下载链接
    private String downloadUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPckName() {
        return pckName;
    }

    public void setPckName(String pckName) {
        this.pckName = pckName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

}
