package com.dalneno.android.launcher91.themeshop.wp.view.listener;

/**
 * Desc: 设置viewPager的滑动监听
 */
public interface OnViewPagerScrollListener {

    /**
     * 向左滑动
     * */
    public static final int LEFT = 1;
    /**
     * 向右滑动
     * */
    public static final int RIGHT = 2;


    /**
     * 滑动状态变换
     * @param   newState : 变换后的状态
     * */
    void onScrollStop(int newState);

    /**
     * 正在滚动
     * */
    void onScroll(int page,int direction,float rate,int positionOffset,int positionOffsetPixels);
}
