package com.nd.hilauncherdev.dynamic.loader;

import android.content.Context;
import android.view.LayoutInflater;

public class PluginLayoutInflater extends LayoutInflater {
    public PluginLayoutInflater(Context context) {
        super(context);
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        return new PluginLayoutInflater(newContext);
    }
}
