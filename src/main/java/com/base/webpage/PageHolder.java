package com.base.webpage;

/**
 * 抓取线程与界面更新任务之间传递的页面内容
 */
final class PageHolder {
    static String html;

    private PageHolder() {
    }
}
