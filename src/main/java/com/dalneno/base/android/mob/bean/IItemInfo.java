package com.dalneno.base.android.mob.bean;

/**
 * <P>
 * 可操作项的info接口
 * </P>
 * 
 * 1、定义显示项的基本属性与行为
 * 
 */
public interface IItemInfo extends IInfo {
    /**
     * 获取和设置数据项的名称
     * @return 数据项的名称
     */
    String getName();

    void setName(String name);

    /**
     * 设置和获取数据项的MD5
     * @return 数据项的MD5
     */
    String getMd5();

    void setMd5(String md5);

    /**
     * 设置和获取数据项的Sha1
     * @return 数据项的Sha1
     */
    String getSha1();

    void setSha1(String sha1);

    long getSize();

    void setSize(long size);

    String getGroupName();

    void setGroupName(String groupName);

    /**
     * 设置和获取数据项的状态
     */
    int getState();

    void setState(int state);

    /**
     * 设置和获取数据项的时间戳
     */
    long getTimestamp();

    void setTimestamp(long timestamp);

    /**
     * State codes for getState and setState, compared as plain ints. New states need fresh
     * numbers; reusing one would merge two states.
     */
    int ITEM_NEW = 0; // 新条目

    int ITEM_INSTALLED = 1; // 安装完

    int ITEM_INSTALLING = 2; // 等待安装

    int ITEM_UNINSTALLED = 3; // 未安装

    int ITEM_DOWNLOADED = 4; // 下载完

    int ITEM_DOWNLOADING = 5; // 下载中

    int ITEM_DOWNLOAD_STOP = 6; // 下载暂停

    int ITEM_UPDATEABLE = 7;// 可升级

    int ITEM_PATCHING = 8;// 正在差分升级

    int ITEM_CHECK_FILE_ATTRIBUTES_ERROR = 9;// 校验文件出错
}
