package com.nd.hilauncherdev.launcher;

/**
 * 上次记录的语言与运营商代码，语言或运营商变化时图标缓存要清空.
 */
class LocaleSnapshot {

    String locale;

    int mcc = -1;

    int mnc = -1;
}
