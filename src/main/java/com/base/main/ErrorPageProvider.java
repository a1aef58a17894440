package com.base.main;

/**
 * 网络异常时提供显示的页面
 */
public interface ErrorPageProvider {

    /**
     * @return 错误页面的HTML
     */
    String getErrorHtmlPage();
}
