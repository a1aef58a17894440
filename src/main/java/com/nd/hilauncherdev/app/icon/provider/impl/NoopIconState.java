/*
 * Icon behavior whose loadIcon never produces a bitmap; every other behavior comes unchanged from
 * BaseIconBehavior.
 */
package com.nd.hilauncherdev.app.icon.provider.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nd.hilauncherdev.launcher.view.icon.behavior.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;

public class NoopIconState extends BaseIconBehavior {

    @Override
    public Bitmap loadIcon(IconDrawState drawState, Object tag, Context context, Handler handler) {
        return null;
    }

}
