/*
 * Obtains the current static wallpaper as a bitmap downsampled by Sample_Size and paints it behind
 * a canvas's existing content. It also calls blur routines of a same-named launcher class by
 * reflection. getWallpaperByService uses WallpaperManager's drawable from API 25 and the hidden
 * wallpaper service below it, returning null for a live wallpaper. drawSingleWallpaper stores the
 * result in wallPaperBitmap under lock and places it with one of two strategies. mPaperH carries
 * the full height from the fetch to the placement.
 */
package com.dalneno.android.launcher91.chargelocker.util;

import android.app.IWallpaperManager;
import android.app.IWallpaperManagerCallback;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.ServiceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LauncherAnimationHelp {

    /**
     * Downsampling factor; placement multiplies bitmap sizes back by it, so a 270-pixel-wide
     * bitmap stands for 2160 full-size pixels.
     */
    private static final int Sample_Size = 8;
    private static Bitmap wallPaperBitmap;
    // 壁纸遮罩的颜色
    private static final int wallPaperColor = 0xB21E1E1E;
    // 主题所在目录
    public static final String PANDA_THEME_DIR  =  Environment.getExternalStorageDirectory()+"/PandaHome2/Themes/";
    // 缩略图缩放比例
    static float thumb_scale = 0.25f;
    /**
     * Serializes fetch and draw so wallPaperBitmap and mPaperH are not swapped midway by another
     * caller.
     */
    private static Object lock = new Object();
    /**
     * Full-size wallpaper height from the latest fetch; 0 means unknown, and drawing then uses the
     * canvas height instead.
     */
    private static int mPaperH = 0;

    /**
     * Invokes native_blur on the launcher class loaded through the application context's class
     * loader, passing the Class as receiver; any failure is printed and swallowed.
     */
    public static void nativeBlur(Context context, Bitmap bm, int color, int radius, int w, int h) {
        if(context == null) return;
        Context launcherContext = context.getApplicationContext();
        try {
            Class<?> c = launcherContext.getClassLoader().loadClass("com.nd.hilauncherdev.launcher.LauncherAnimationHelp");
            Method m = c.getDeclaredMethod("native_blur", Bitmap.class, int.class, int.class, int.class, int.class);
            m.invoke(c, bm, color, radius, w, h);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Same reflective call through the given context's own class loader; returns null when the
     * context is null or the lookup or call fails.
     */
    public static Bitmap getBlurBG(Context context) {
        if(context == null) return null;
        Bitmap bm = null;
        try {
            Class<?> c = context.getClassLoader().loadClass("com.nd.hilauncherdev.launcher.LauncherAnimationHelp");
            Method m = c.getDeclaredMethod("getBlurBG");
            bm = (Bitmap) m.invoke(c);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return bm;
    }

    /**
     * Never shrinks the full-size wallpaper (scale is at least 1), centers it, shifts any overflow
     * to fixed scroll positions, then multiplies the rectangle by thumb_scale. Example: canvas
     * 1080×1920, bitmap 270×240 gives w 2160, h 1920, scale 1, left -540, dx -1080, offset -269,
     * left -809, scaled left about -202.
     */
    private static void drawWallpaperNewＳtrategy(Canvas canvas, int width, int height, Context context) {
        int w = wallPaperBitmap.getWidth() * Sample_Size;
        int h = wallPaperBitmap.getHeight() * Sample_Size;
        float scale = Math.max(1f, Math.max((float) width / (float) w, (float) height / (float) h));
        int left = (width - (int)((float)w * scale)) / 2;
        int top = (height - (int)((float)h * scale)) / 2;
        int dx = width - w;
        int dy = height - h;
        // 壁纸水平、垂直偏移比例
        float xp = 0.5f / 2.0f + 1.0f * 0.5f;
        float yp = 0f;
        // xp evaluates to 0.75, so a too-wide wallpaper moves a further quarter of its overflow
        // left of center, showing the part three quarters across.
        if (dx < 0) {
            int offset = (int)(dx * (xp - 0.5f) + 0.5f);
            left += offset;
        }
        // yp of 0 adds back half the vertical overflow, aligning the wallpaper's top with the
        // canvas top: h 2400 on height 1920 gives top -240, offset 240, top 0.
        if (dy < 0) {
            int offset = (int)(dy * (yp - 0.5f) + 0.5f);
            top += offset;
        }
        RectF rectF = new RectF(left, top, w * scale + left, h * scale + top);
        rectF.left *= thumb_scale;
        rectF.top *= thumb_scale;
        rectF.right *= thumb_scale;
        rectF.bottom *= thumb_scale;

        Paint localPaint = new Paint();
        localPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        canvas.drawBitmap(wallPaperBitmap, null, rectF, localPaint);
    }

    /**
     * Returns the static wallpaper downsampled, or null for a live wallpaper, a missing service
     * binder or a failed read. Below API 25 the hidden service supplies a file descriptor and
     * fills params with width and height.
     */
    public static Bitmap getWallpaperByService(int sample, Context context) {
        Bitmap bitmap = null;
        // get from wallpaer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            bitmap = getWallpaperByServiceFor25(context, sample);
        } else {
            IBinder b = ServiceManager.getService(Context.WALLPAPER_SERVICE);
            if (b == null) return null;
            IWallpaperManager service = IWallpaperManager.Stub.asInterface(b);

            Bundle params = new Bundle();
            // no bitmap for a live wallpaper
            ParcelFileDescriptor fd = null;
            try {
                WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
                if (info != null) {
                    return null;
                }
                Callback callback = new Callback();
                // From N the service method takes extra which and user arguments, so the
                // four-argument form is called.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    fd = getWallPaper(service, callback, params);
                } else {
                    fd = (ParcelFileDescriptor) service.getClass().getMethod("getWallpaper",
                            IWallpaperManagerCallback.class, Bundle.class).invoke(service, callback, params);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            int w = 0, h = 0;
            if (fd != null) {
                BitmapFactory.Options options = null;
                w = params.getInt("width", 0);
                h = params.getInt("height", 0);
                // With known dimensions the image is decoded with inSampleSize, so 8 turns
                // 2160×1920 into 270×240. Otherwise it is decoded at full size, tagged with the
                // device density and returned early, leaving mPaperH unchanged.
                if (w > 0 && h > 0) {
                    options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = sample;
                    try {
                        bitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, options);
                        fd.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        bitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, null);
                        fd.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        bitmap.setDensity(getDisplayMetricsStaticValue("DENSITY_DEVICE"));
                    }
                    return bitmap;
                }
            }
            mPaperH = h;
        }
        return bitmap;
    }

    /**
     * Treats the wallpaper as two screens wide. The older placement draws one screen's window of
     * it into a width×height rectangle multiplied by scale. A missing wallpaper becomes a
     * wallPaperColor fill.
     */
    private static void drawSingleWallpaper(Canvas canvas, int width, int height, float scale, Context context) {
        Rect rectSrc = new Rect();
        Rect rectDst = new Rect();
        synchronized (lock) {
            wallPaperBitmap = getWallpaperByService(Sample_Size, context);
            int w = 2 * width;
            int h = (mPaperH > 0) ? mPaperH : height;
            if (wallPaperBitmap != null) {
                int left = 0;
                int top = 0;
                if (isHTC_ONE_X()) {
                    h = (int) (height + 96);
                }
                if (isNewAPI()) {
                    drawWallpaperNewＳtrategy(canvas, width, height, context);
                } else {
                    int realWpWidth = wallPaperBitmap.getWidth() * Sample_Size;
                    int realWpHeight = wallPaperBitmap.getHeight() * Sample_Size;
                    int disX = w - realWpWidth;
                    int disY = h - realWpHeight;
                    // A wallpaper short of the two-screen area is scaled up by the width ratio
                    // when its width shortfall is larger, else by the height ratio. Example: width
                    // 480, height 800, mPaperH 0, bitmap 100×80 gives real 800×640 and both
                    // shortfalls 160; scale 1.25 then gives 1000×800, disX -40, disY 0.
                    if (disX > 0 || disY > 0) {
                        float maxScale = disX > disY ? w / (float) realWpWidth : h / (float) realWpHeight;
                        realWpWidth = (int) ((float) realWpWidth * maxScale);
                        realWpHeight = (int) ((float) realWpHeight * maxScale);
                        disX = w - realWpWidth;
                        disY = h - realWpHeight;
                    }
                    // rectSrc starts empty, so in that example the window spans 20..500 by 0..800
                    // in full-size coordinates.
                    rectSrc.left -= disX / 2;
                    rectSrc.right = rectSrc.left + width;
                    rectSrc.top -= disY / 2;
                    rectSrc.bottom = rectSrc.top + height;

                    rectDst.left = left;
                    rectDst.top = top;
                    rectDst.right = (int) (width * scale);
                    rectDst.bottom = (int) (height * scale);

                    // Maps the window to bitmap pixels by proportion: 20..500 of 1000 becomes
                    // 2..50 of 100, and 0..800 of 800 becomes 0..80.
                    rectSrc.left = (int) ((float) rectSrc.left / (float) realWpWidth * wallPaperBitmap.getWidth());
                    rectSrc.right = (int) ((float) rectSrc.right / (float) realWpWidth * wallPaperBitmap.getWidth());
                    rectSrc.top = (int) ((float) rectSrc.top / (float) realWpHeight * wallPaperBitmap.getHeight());
                    rectSrc.bottom = (int) ((float) rectSrc.bottom / (float) realWpHeight * wallPaperBitmap.getHeight());
                    canvas.save();
                    Paint paint = new Paint();
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                    canvas.drawBitmap(wallPaperBitmap, rectSrc, rectDst, paint);
                    canvas.restore();
                }
            } else {
                canvas.drawColor(wallPaperColor);
            }
        }
    }

    /**
     * Calls the hidden four-argument getWallpaper(callback, which, params, userId) on the service
     * object by reflection, asking for the system wallpaper of user 0; returns null on any
     * failure.
     */
    public static ParcelFileDescriptor getWallPaper(Object wallpaperManager, Object callBack, Object bundle) {
        ParcelFileDescriptor p = null;
        try {
            Class<?> mServiceClass = Class.forName("android.app.IWallpaperManager");
            Method m = mServiceClass.getDeclaredMethod("getWallpaper",
                    IWallpaperManagerCallback.class, int.class, Bundle.class, int.class);
            m.setAccessible(true);
            p = (ParcelFileDescriptor) m.invoke(wallpaperManager, callBack, WallpaperManager.FLAG_SYSTEM, bundle, 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return p;
    }

    /**
     * 判断是不是HTC One X
     *
     * @return 是返回true，反之，返回false
     */
    public static boolean isHTC_ONE_X() {
        boolean isHTC_ONE_X = false;
        try {
            String deviceModel = DeviceUtils.getDeviceModel();
            isHTC_ONE_X = deviceModel.contains("HTC One X");
        } catch (Exception e) {

        }
        return isHTC_ONE_X;
    }

    /**
     * True above KitKat and also for release 4.4.4, so among KitKat releases only 4.4.4 takes the
     * newer placement.
     */
    private static boolean isNewAPI() {
        return "4.4.4".equalsIgnoreCase(Build.VERSION.RELEASE) || Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
    }

    /**
     * Reads a static int of DisplayMetrics by name, hidden fields included; returns 0 when the
     * field is absent or unreadable.
     */
    public static int getDisplayMetricsStaticValue(String name) {
        int result = 0;
        try {
            Field localField = DisplayMetrics.class.getDeclaredField(name);
            localField.setAccessible(true);
            result = (Integer) localField.get(null);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null for a null context, a live wallpaper, or a drawable that is missing or not a
     * BitmapDrawable (the failed cast is caught). The image is stretched, ignoring aspect, to
     * twice the screen width and the screen height over Sample_Size: 1080×1920 gives 270×240 and
     * mPaperH 1920.
     */
    private static Bitmap getWallpaperByServiceFor25(Context context, int sample) {
        Bitmap bitmap = null;
        if (context != null) {
            int height = 0;
            WallpaperManager mWallpaperManager = WallpaperManager.getInstance(context);
            try {
                WallpaperInfo info = mWallpaperManager.getWallpaperInfo();
                if (info != null) {
                    return null;
                }
                Drawable tmpDrawable = mWallpaperManager.getDrawable();
                BitmapDrawable tmpDrawableB = (BitmapDrawable) tmpDrawable;
                bitmap = tmpDrawableB.getBitmap();
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
            if (bitmap == null) {
                return null;
            }
            int[] size = ScreenUtil.getScreenSize();
            float screenW = size[0];
            float screenH = size[1];
            Bitmap subSampsBitmap = Bitmap.createScaledBitmap(bitmap, (int) ((screenW / Sample_Size) * 2), (int) (screenH / Sample_Size), false);
            height = subSampsBitmap.getHeight() * Sample_Size;
            mPaperH = height;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Releases the manager's cached wallpaper once the small copy exists.
                mWallpaperManager.forgetLoadedWallpaper();
            }
            bitmap = subSampsBitmap;
        }
        return bitmap;
    }

    /**
     * Decodes the current theme's lock-screen bg.png from external storage when the lock feature
     * is on and the theme name is neither null nor "0". Returns null otherwise, or if the file is
     * missing, cannot be decoded or runs out of memory.
     */
    public static Bitmap getSdLockWallPaperBitmap(Context context) {
        Bitmap wallpaper_bg = null;
        if (DeviceUtils.isSdLockEnabled()) {
            String themeName = ThemeManager.getInstance(context).getCurrentThemeName();
            if (themeName != null && !themeName.equals("0")) {
                try {
                    String bitPath = PANDA_THEME_DIR + themeName + "/widget/lockscreen/locktheme/91Lock/bg.png";
                    Bitmap bitmapBg = BitmapFactory.decodeFile(bitPath);
                    if (bitmapBg != null) {
                        Log.e("WallpaperDebug", bitmapBg.getWidth() + "x" + bitmapBg.getHeight());
                        wallpaper_bg = bitmapBg;
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        }
        return wallpaper_bg;
    }
}
