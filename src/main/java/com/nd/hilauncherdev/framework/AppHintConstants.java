/*
 * String keys with no behaviour of their own: hint type, phone and messaging hint types, hint
 * count and a plain number key.
 */
package com.nd.hilauncherdev.framework;

public class AppHintConstants {

    /**
     * 提示类别
     */
    public static final String HINT_TYPE_KEY = "apphinttype";

    /**
     * 电话应用的提示
     */
    public static final String PHONE_TYPE_KEY = "apphinttypephone";

    /**
     * 短信应用的提示
     */
    public static final String MMS_TYPE_KEY = "apphinttypemms";

    /**
     * 提示数量
     */
    public static final String HINT_COUNT_KEY = "apphintcount";

    public static final String NUM_KEY = "num";
}
