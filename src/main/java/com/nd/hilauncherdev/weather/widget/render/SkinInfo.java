package com.nd.hilauncherdev.weather.widget.render;

/**
 * 皮肤信息定义
 */
public class SkinInfo extends SkinData {

    /**
     * 皮肤路径
     */
    public String path;
    /**
     * 是否准备完毕
     */
    public boolean ready;


}
