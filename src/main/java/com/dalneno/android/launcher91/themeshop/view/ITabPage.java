/*
 * Contract for a tab page that a host shows and hides, hands new intents and network changes to,
 * forwards stop, pause, resume and destroy callbacks to, tells apart by an identity string and can
 * scroll to a position.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.content.Intent;

/**
 * @Title: 各个tab页的接口规范
 */
public interface ITabPage {

    /**
     * 显示tab页
     */
    public void show(Object obj);

    /**
     * 接收新的Intent
     */
    public void onNewIntent(Intent intent);

    /**
     * 隐藏tab页
     */
    public void hide();

    /**
     * 是否正在显示
     */
    public boolean isVisible();

    /*下面一组生命周期函数*/

    public void onStop();

    public void onPause();

    public void onResume();

    public void onDestroy();

    /**
     * 标识唯一性，用来区别tab页的
     */
    public String getIdentity();

    /**
     * 滚动到指定位置
     */
    public void scroll2Position(int pos);

    /**
     * 响应网络变化的事件
     */
    public void onNetworkChanged(int newNetwork);

}
