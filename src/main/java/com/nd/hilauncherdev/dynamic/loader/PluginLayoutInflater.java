package com.nd.hilauncherdev.dynamic.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class PluginLayoutInflater extends LayoutInflater {

    /** The packages of the framework's widgets, which layouts name without a package. */
    private static final String[] WIDGET_PACKAGES = {"android.widget.", "android.webkit.", "android.app."};

    public PluginLayoutInflater(Context context) {
        super(context);
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        return new PluginLayoutInflater(newContext);
    }

    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        for (String prefix : WIDGET_PACKAGES) {
            try {
                return createView(name, prefix, attrs);
            } catch (ClassNotFoundException e) {
                // not in this package: the next one is tried
            }
        }
        return super.onCreateView(name, attrs);
    }
}
