package com.dalneno.android.launcher91.themeshop.view;

/**
 * @Title: 加载数据的回调监听
 */
public interface OnLoadDataListener {
    /**
     * 初始化数据失败
     */
    public void onInitDataFailed();

    /**
     * 成功初始化数据
     */
    public void onInitDataSuccessfully();
}
