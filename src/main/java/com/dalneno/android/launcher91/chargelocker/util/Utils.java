package com.dalneno.android.launcher91.chargelocker.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;

import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 充电锁屏的界面工具：沉浸式状态栏、文字测量和日期
 */
public class Utils {

    /**
     * 打开沉浸式状态栏，系统不支持（低于 4.4）时返回 false
     */
    public static boolean openImmerseStatasBarMode(Activity activity) {
        return ActivityStyleUtils.applyTranslucentStatus(activity);
    }

    /**
     * 以给定字号测量文字宽度（像素）
     */
    public static float getTextWidth(float textSize, String text) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }

    /**
     * 画笔一行文字的高度（像素）
     */
    public static float getTextHeight(Context context, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (float) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * 当天日期，如 "Mon, Jan 5"
     */
    public static String getFormatDate() {
        return new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(new Date());
    }
}
