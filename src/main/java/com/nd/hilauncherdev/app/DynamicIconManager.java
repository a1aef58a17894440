/*
 * Draws two live launcher icons into cached bitmaps: a calendar icon showing today's day of the
 * month, and a battery icon showing the current charge percentage. The calendar component comes
 * from the theme resolver or a fixed default, the battery component is fixed, and isDynamicItem
 * checks an item against these two. updateIcon picks the drawing path by component type.
 * onBatteryChanged redraws the battery icon when the level changes, and it also uses those events
 * to redraw the calendar icon once the day has changed. After an icon is redrawn in place,
 * ACTION_REFRESH_DYNAMIC_ICON is broadcast with the component so the launcher can refresh it.
 */
package com.nd.hilauncherdev.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.BitmapUtil2;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherIconCache;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.support.LauncherIconHolder;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import java.util.Calendar;
import java.util.HashMap;

public class DynamicIconManager {

    private static DynamicIconManager instance;
    private final int calendarType = 1;
    private final int batteryType = 2;
    /**
     * The date the calendar icon was last drawn for. refreshIfDateChanged compares against it, and
     * drawDateOnIcon updates it.
     */
    private int dayOfMonth, dayOfWeek;

    private int batteryLevel;//当前电量
    /**
     * -1 makes the first non-negative reading count as a change, so the first battery event always
     * redraws.
     */
    private int lastBatteryLevel = -1;//上次的电量
    public final ComponentName calendarComponent;

    public final ComponentName batteryComponent;

    /**
     * Only the keys are used, for membership checks; every value is an empty string.
     */
    private HashMap componentMap;

    private DynamicIconManager() {
        //根据主题支持日历应用
        String[] compNames = ThemeComponentResolver.getInstance().getComponentNames("com.android.calendar|com.android.calendar.calendaractivity");
        // The first two entries are used as package and class. With no theme mapping, a fixed
        // calendar component is used instead.
        if (compNames != null) {
            calendarComponent = new ComponentName(compNames[0], compNames[1]);
        } else {
            calendarComponent = new ComponentName("com.google.android.calendar", "com.android.calendar.AllInOneActivity");
        }
        batteryComponent = new ComponentName(LauncherConstants.PKG_NAME, "com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity");
        componentMap = new HashMap();
        componentMap.put(calendarComponent, "");
        componentMap.put(batteryComponent, "");
        // Seeds the level so drawBatteryLevel has a value before any battery event arrives.
        batteryLevel = DeviceToggles.readBatteryCapacity();
        dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    public static DynamicIconManager getInstance() {
        if (instance == null) instance = new DynamicIconManager();
        return instance;
    }

    public boolean isDynamicItem(AppInfo appInfo) {
        return appInfo != null && appInfo.intent != null && containsComponent(appInfo.intent.getComponent());
    }

    public boolean containsComponent(ComponentName component) {
        return componentMap.containsKey(component);
    }

    public int getComponentType(ComponentName component) {
        // Gives -1 for null or unknown components, 1 for the calendar and 2 for the battery.
        // updateIcon's case labels use these same numbers.
        int type = -1;
        if (component != null) {
            if (calendarComponent.equals(component)) {
                type = calendarType;
            } else if (batteryComponent.equals(component)) {
                type = batteryType;
            }
        }
        return type;
    }

    public void updateIcon(Context mContext, LauncherIconHolder iconHolder, ComponentName component, boolean notifyLauncher) {
        if (component != null) {
            int type = getComponentType(component);
            switch (type) {
                case 1:
                    // The calendar icon is drawn only when the theme turns dynamic icons on;
                    // otherwise the holder is left untouched.
                    if (!ThemeManager.getInstance(mContext).isDynamicIconEnabled()) {
                        break;
                    }
                    try {
                        // A fresh fallback bitmap is loaded first, so the date is drawn onto a
                        // clean mutable base. If a NullPointerException occurs, it is printed and
                        // the holder keeps that fallback.
                        loadFallbackIcon(mContext, iconHolder);
                        drawDateOnIcon(mContext, iconHolder, component, notifyLauncher);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Unlike the calendar case, this is not gated by the theme. The battery icon
                    // is always rebuilt from its resource and then drawn with the last stored
                    // level.
                    loadDefaultIcon(mContext, iconHolder);
                    drawBatteryLevel(mContext, iconHolder.bitmap);
                    break;
            }
        }
    }

    /**
     * 获取默认图标
     */
    private void loadDefaultIcon(Context mContext, LauncherIconHolder iconHolder) {
        if (iconHolder != null) {
            // copy(..., true) makes the bitmap mutable, which Canvas needs later in
            // drawBatteryLevel.
            iconHolder.bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.battery).copy(Bitmap.Config.ARGB_8888, true);
            // Applies the icon style when on a scene or when the icon-style setting is on,
            // matching what drawBatteryLevel does to its background.
            if (LauncherImageUtil.isOnScene() || SettingsPreferences.getInstance2().isIconStyleEnabled()) {
                iconHolder.bitmap = BitmapUtil2.applyIconStyle(iconHolder.bitmap, mContext);
            }
            // Both loaders reset flagged to false on the new bitmap.
            iconHolder.flagged = false;
        }
    }

    private void loadFallbackIcon(Context mContext, LauncherIconHolder iconHolder) {
        if (iconHolder != null) {
            iconHolder.bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.calendar_fallback).copy(Bitmap.Config.ARGB_8888, true);
            iconHolder.flagged = false;
        }
    }

    //强制刷新日历图标
    public void refreshCalendarIcon(Launcher mLauncher) {
        ThemeManager localThemeManager = ThemeManager.getInstance(mLauncher);
        if (localThemeManager.isDynamicIconEnabled()) {
            // The holder may be null if the calendar icon is not cached; drawDateOnIcon then does
            // nothing.
            LauncherIconHolder iconHolder = ((LauncherIconCache) LauncherImageUtil.getIconCache()).getIconHolder(calendarComponent);
            drawDateOnIcon(mLauncher, iconHolder, calendarComponent, true);
        }
    }

    public void drawDateOnIcon(Context mContext, LauncherIconHolder iconHolder, ComponentName component, boolean notifyLauncher) {
        if (iconHolder != null && component != null) {
            // Size comes from the current bitmap and is kept even if the catch below swaps in the
            // fallback bitmap.
            int width = iconHolder.bitmap.getWidth();
            int height = iconHolder.bitmap.getHeight();
            Canvas canvas = null;
            try {
                // Creating a Canvas on an immutable bitmap throws, so the catch replaces it with a
                // mutable copy of the fallback resource.
                canvas = new Canvas(iconHolder.bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                iconHolder.bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.calendar_fallback).copy(Bitmap.Config.ARGB_8888, true);
                iconHolder.flagged = false;
                canvas = new Canvas(iconHolder.bitmap);
            }
            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            int[] pixelsArray = new int[width * height];
            // Writing an all-zero pixel array clears the whole bitmap to transparent before the
            // background is redrawn.
            iconHolder.bitmap.setPixels(pixelsArray, 0, width, 0, 0, width, height);
            Bitmap calendarBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.calendar_fallback);
            // The fallback art is drawn unscaled at the top-left corner as the icon background.
            canvas.drawBitmap(calendarBitmap, 0, 0, new Paint());

            //写日期
            String str_date;
            int maxRow_date = 12;
            float h_week;
            {
                String[] weeks = mContext.getResources().getStringArray(R.array.working_days);
                Calendar cal = Calendar.getInstance();
                // Saving today's date here resets the baseline that refreshIfDateChanged checks.
                dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
                dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
                // DAY_OF_WEEK runs from 1 for Sunday to 7, hence the -1. The working_days array
                // needs seven entries in Sunday-first order.
                str_date = weeks[dayOfWeek - 1];
                int color_week = Color.WHITE;
                // The text scales with icon width: at width 136, 12*136/68 gives a size of 24.
                float textSize_week = maxRow_date * width * 1.0f / 68;
                mPaint.setColor(color_week);
                mPaint.setTextSize(textSize_week);
                int w_week = (int) mPaint.measureText(str_date);
                Paint.FontMetrics fm = mPaint.getFontMetrics();
                // Only this line height is used later, as a vertical offset. It depends on the
                // text size, not on the weekday string.
                h_week = (int) (Math.ceil(fm.descent - fm.ascent) * 1.0) - 1.5f;
            }

            {
                String str_week = dayOfMonth + "";
                int color_date = Color.parseColor("#ffffff");
                // At width 136, 30*136/68 gives a day-number size of 60, which is 2.5 times the
                // weekday size.
                float textSize_date = 30 * width * 1.0f / 68;
                mPaint.setColor(color_date);
                mPaint.setTextSize(textSize_date);
                // A radius of 0 draws no shadow layer.
                mPaint.setShadowLayer(0, 1f, 1f, Color.BLACK);
                mPaint.setFakeBoldText(true);
                int w_date = (int) mPaint.measureText(str_week);
                Paint.FontMetrics fm = mPaint.getFontMetrics();
                int h_date = (int) (Math.ceil(fm.descent - fm.ascent) * 0.6f);
                // The baseline is the weekday line height, plus 17% of the height truncated, plus
                // 60% of the digit line height. For height 136, the middle term is (int)23.12 =
                // 23.
                float y_date = h_week + (int) (height * 0.17f) + h_date;
                // Centered horizontally: at width 136 with digits 40 wide, x = (136-40)/2 = 48.
                canvas.drawText(str_week, (width - w_date) * 1.0f / 2, y_date, mPaint);
            }
            // Safe to recycle because the canvas has already copied its pixels into the icon
            // bitmap.
            BitmapUtils.recycle(calendarBitmap);
            if (notifyLauncher) {
                Intent intent = new Intent(HiBroadcastReceiver.ACTION_REFRESH_DYNAMIC_ICON);
                intent.putExtra("componentName", component);
                mContext.sendBroadcast(intent);
            }
        }
    }

    public void onBatteryChanged(Launcher launcher, Intent intent) {
        this.batteryLevel = DeviceToggles.getLevelPercent(intent);
        // Ignores repeated events with the same level, so the icon is redrawn and broadcast only
        // when the percentage actually changes.
        if (this.lastBatteryLevel != this.batteryLevel) {
            this.lastBatteryLevel = this.batteryLevel;
            // Battery events also serve to catch the day rolling over, since nothing else in this
            // class watches the clock.
            refreshIfDateChanged(launcher);
            LauncherIconHolder batteryIcon = ((LauncherIconCache) LauncherImageUtil.getIconCache()).getIconHolder(batteryComponent);
            // The cached battery bitmap is redrawn in place; when no icon is cached, the level is
            // still stored but nothing is drawn or broadcast.
            if (batteryIcon != null && batteryIcon.bitmap != null) {
                //绘制电量
                drawBatteryLevel(launcher, batteryIcon.bitmap);
                Intent itt = new Intent(HiBroadcastReceiver.ACTION_REFRESH_DYNAMIC_ICON);
                itt.putExtra("componentName", batteryComponent);
                launcher.sendBroadcast(itt);
            }
        }

    }

    private void refreshIfDateChanged(Launcher mLauncher) {
        Calendar cal = Calendar.getInstance();
        int todayMonth = cal.get(Calendar.DAY_OF_MONTH);
        int todayWeek = cal.get(Calendar.DAY_OF_WEEK);
        // A change in either day of month or day of week triggers a redraw, which also stores the
        // new date.
        if (todayMonth != dayOfMonth || todayWeek != dayOfWeek) {
            //日期变化时，强制刷新日历图标
            refreshCalendarIcon(mLauncher);
        }

    }

    public void drawBatteryLevel(Context mContext, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Paint paint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The text size is one third of the width: a 90-pixel icon gets 30.
        paint.setTextSize(30 * width * 1.0f / 90);
        paint.setShadowLayer(3, 1, 1, Color.BLACK);
        Paint.FontMetrics fm = paint.getFontMetrics();
        int h = (int) Math.ceil(fm.descent - fm.ascent); //求出文字高度
        // Half the line height is added to the height below, so the text sits roughly centered
        // vertically: for height 90 and h 17, the baseline is (90+17)/2 = 53.5.
        h = (int) (h * 0.5);
        // Uses the stored batteryLevel, not a fresh reading.
        int w = (int) paint.measureText(batteryLevel + "%"); //求出文字宽度
        try {
            Canvas c = new Canvas(bitmap);
            int[] pixelsArray = new int[width * height];
            // Clears the bitmap to transparent, then redraws the background and the text.
            bitmap.setPixels(pixelsArray, 0, width, 0, 0, width, height);

            //绘制文字背景
            Bitmap bgBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.battery);
            if (LauncherImageUtil.isOnScene() || SettingsPreferences.getInstance2().isIconStyleEnabled()) {
                bgBitmap = BitmapUtil2.applyIconStyle(bgBitmap, mContext);
            }
            c.drawBitmap(bgBitmap, 0, 0, new Paint());
            c.drawText(batteryLevel + "%", (width - w) * 1.0f / 2, (height + h) * 1.0f / 2, paint);
            BitmapUtils.recycle(bgBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
