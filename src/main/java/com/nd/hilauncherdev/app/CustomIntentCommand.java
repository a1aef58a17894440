/*
 * Defines a quick-switch command: getAction gives the action string it answers to, and apply runs
 * it with a context and an int flag, alongside five STATE_ constants from 0 to 4.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;

public interface CustomIntentCommand {
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_ENABLED = 1;
    public static final int STATE_DISABLED = 2;
    public static final int STATE_PENDING = 3;
    public static final int STATE_ERROR = 4;

    /**
     * 快捷开关图标注册的的广播Action
     */
    public String getAction();

    /**
     * 应用快捷开关图标，打开处理动作
     */
    public void apply(Context context, int flag);
}
