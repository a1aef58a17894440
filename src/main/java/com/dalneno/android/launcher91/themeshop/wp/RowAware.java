package com.dalneno.android.launcher91.themeshop.wp;

/**
 * 通用列表元素抽象
 */
public interface RowAware {

    /**
     * Each type except TYPE_WALLPAPER and TYPE_GALLERY is a distinct power of two, so each
     * occupies a single bit.
     */
    int TYPE_WALLPAPER = 1; //壁纸
    int TYPE_GALLERY = 2; //画廊
    int TYPE_LIVE_WALLPAPER = 1 << 2; //动态壁纸
    int TYPE_AD = 1 << 3; //广告
    int TYPE_TOPIC = 1 << 4; //专题
    int TYPE_CATE = 1 << 5; //分类
    int TYPE_FONT = 1 << 6; //字体

    int TYPE_LOCKER = 1 << 8; // 锁屏
    int TYPE_LS = 1 << 7;

    // 该元素在一行中所占的比例
    float spanColumn();

    // 该元素的类型
    int type();

}
