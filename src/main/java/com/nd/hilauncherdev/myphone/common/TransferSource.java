package com.nd.hilauncherdev.myphone.common;

import android.content.Context;

/**
 * 从其他应用进入时用的插件传输, 即PluginTransfer: 插件已装载时直接启动, 否则先安装
 */
public class TransferSource extends PluginTransfer {

    public TransferSource(Context context) {
        super(context);
    }
}
