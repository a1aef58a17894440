package com.dalneno.android.launcher91.themeshop.view;

/**
 * @Title: 支持搜索的页面需实现的接口
 */
public interface ISearch {

    /**
     * 清空搜索关键字
     */
    public void emptySearchKey();

}
