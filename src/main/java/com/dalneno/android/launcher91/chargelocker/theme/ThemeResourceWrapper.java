/*
 * Supplies theme texts and images, falling back to the app's own resources when the theme lacks
 * them. A single shared instance keeps a map of text keys to values, loaded from the skin's
 * strings.xml or the bundled asset of that name. getThemeText reads that map and, on a miss, looks
 * up a string resource. Images are read from skin files and redrawn with a density chosen from the
 * file path, and getKeyDrawable builds plain or pressed/normal drawables from them, with an
 * optional fallback to drawable resources. ThemeChangeReceiver calls reset or loadThemeText to
 * change the texts.
 */
package com.dalneno.android.launcher91.chargelocker.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Xml;

import com.dalneno.android.launcher91.chargelocker.R;
import com.dalneno.android.launcher91.chargelocker.module.LockerThemeMetaData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 主题资源Wrapper
 */
public class ThemeResourceWrapper {

    /**
     * Kept for the life of the single instance and used for every resource and file lookup.
     */
    private Context mCtx;
    private Paint mPaint;
    /**
     * Maps text keys to values, both strings. loadThemeText fills it and reset empties it.
     */
    private HashMap mTextMap;

    /**
     * Multiplied by mDensity, this gives the density tagged on theme bitmaps: 240 for 1.5 and 320
     * for 2.0.
     */
    private static final int BASE_THEME_RES_DENSITY = 160;
    private static ThemeResourceWrapper mThemeResourceWrapper;

    /**
     * Shared across calls: every call to getImageDrawable overwrites it based on the path it
     * loads.
     */
    private float mDensity = 1.5f; //该变量是用于图片资源缩放的依据

    private ThemeResourceWrapper(Context context) {
        mCtx = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mTextMap = new HashMap();
        // Texts are loaded once here, so the first getInstance reads the skin that is current at
        // that moment.
        loadThemeText();
    }

    /**
     * The context passed on the first call is the one kept; contexts passed later are ignored.
     */
    public static ThemeResourceWrapper getInstance(Context context) {
        synchronized (ThemeResourceWrapper.class) {
            if (mThemeResourceWrapper == null) {
                mThemeResourceWrapper = new ThemeResourceWrapper(context);
            }
            return mThemeResourceWrapper;
        }
    }

    /**
     * 当充绑电池界面，不存在对应的主题文字颜色定义时，使用的默认值
     */
    public static int getChargeLevelIconColor(Context context) {
        String iconKey = context.getResources().getString(R.string.panda_ssaver_charge_icon_text_key);
        String chargeIconColor = getInstance(context).getThemeText(iconKey);
        // A missing or empty value falls back to white, and a value that is not a color makes
        // parseColor throw.
        return Color.parseColor(TextUtils.isEmpty(chargeIconColor) ? "#ffffff" : chargeIconColor);
    }

    /**
     * 当充绑电池界面，不存在对应的主题文字颜色定义时，使用的默认值
     */
    public static int getChargeLevelDescColor(Context context) {
        String descKey = context.getResources().getString(R.string.panda_ssaver_charge_desc_text_key);
        String chargeDescColor = getInstance(context).getThemeText(descKey);
        // Same lookup and white fallback as the icon color, keyed by the description string.
        return Color.parseColor(TextUtils.isEmpty(chargeDescColor) ? "#ffffff" : chargeDescColor);
    }

    public void reset() {
        // After this, getThemeText answers only from string resources.
        mTextMap.clear();
    }

    public void loadThemeText() {
        // The skin's file is used when it exists; otherwise the strings.xml in the app assets is
        // read.
        String skin = LockerThemeMetaData.getSkinFullPath(mCtx, "strings.xml");
        XmlPullParser pullParser = Xml.newPullParser();
        InputStream in = null;
        try {
            File file = new File(skin);
            if (!file.exists()) {
                in = mCtx.getAssets().open("strings.xml");
            } else {
                in = new FileInputStream(file);
            }
            pullParser.setInput(in, "UTF-8");
            int eventType = pullParser.getEventType();
            while (XmlPullParser.END_DOCUMENT != eventType) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // Clearing the map at the start of the document makes each load replace it
                        // rather than merge into it.
                        mTextMap.clear();
                        break;
                    case XmlPullParser.START_TAG:
                        // Every element except the texts root becomes an entry: the tag name is
                        // the key and the token after the start tag is the value. For example,
                        // <title>Hello</title> stores title mapped to Hello.
                        if (!"texts".equals(pullParser.getName())) {
                            String key = pullParser.getName();
                            pullParser.next();
                            String value = pullParser.getText();
                            mTextMap.put(key, value);
                        }
                        break;
                }
                eventType = pullParser.next();
            }
        } catch (XmlPullParserException e) {
            // Any failure is only logged, and entries read before it stay in the map.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // The stream is closed whether parsing succeeded or failed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public String getThemeText(String k) {
        String v = (String) mTextMap.get(k);
        // A theme value wins. Otherwise the result is the string resource named after the key, or
        // null if there is none.
        return v == null ? getDefaultString(k) : v;
    }

    public String getDefaultString(String key) {
        String value = null;
        try {
            if (key != null) {
                // Dots and bars become underscores and letters go to lower case to form a resource
                // name, so "Charge.Icon|Text" becomes "charge_icon_text".
                key = key.replace('.', '_');
                key = key.replace('|', '_');
                key = key.toLowerCase();
                int id = mCtx.getResources().getIdentifier(key, "string", mCtx.getPackageName());
                // An id of 0 means no such resource exists, which leaves the value null.
                if (id != 0) {
                    value = mCtx.getResources().getString(id);
                }
            }
        } catch (Resources.NotFoundException e) {
        }
        return value;
    }

    public Drawable getImageDrawable(Context context, String path, boolean autofillsize) {
        Drawable drawable = null;
        if (path != null) {
            InputStream i = null;
            Bitmap bitmap = null;
            try {
                File file = new File(path);
                // A missing file leaves bitmap null, and the method then returns null.
                if (file.exists()) {
                    i = new FileInputStream(path);
                    // 从指定路径下读取图片，并获取其对应的位图对象
                    bitmap = BitmapFactory.decodeStream(i);
                }
            } catch (OutOfMemoryError e6) {
                e6.printStackTrace();
                // Any error while reading returns null rather than throwing.
                return drawable;
            } catch (Throwable e2) {
                e2.printStackTrace();
                return drawable;
            } finally {

                if (i != null) {
                    try {
                        i.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Files under a drawable-xhdpi folder are treated as density 2.0 and all others as
            // 1.5. This also changes the shared field seen by later calls.
            if (path.contains("drawable-xhdpi")) {
                mDensity = 2.0f;
            } else {
                mDensity = 1.5f;
            }
            //对所有的图片资源进行缩放处理
            Bitmap stretchBmp = null;
            if (mDensity > 0) {
                if (bitmap != null) {
                    try {
                        // The bitmap is redrawn into a fresh ARGB_8888 copy of the same size, and
                        // the source is recycled.
                        stretchBmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas cv = new Canvas(stretchBmp);
                        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        cv.drawBitmap(bitmap, rect, rect, mPaint);
                        bitmap.recycle();
                    } catch (OutOfMemoryError nerror) {
                        nerror.printStackTrace();
                        // If the copy runs out of memory, the source bitmap is returned instead,
                        // tagged with the same density.
                        bitmap.setDensity((int) (mDensity * BASE_THEME_RES_DENSITY));
                        return new BitmapDrawable(context.getResources(), bitmap);
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                        bitmap.setDensity((int) (mDensity * BASE_THEME_RES_DENSITY));
                        return new BitmapDrawable(context.getResources(), bitmap);
                    }
                }
            } else {
                if (bitmap != null) {
                    bitmap.setDensity(DisplayMetrics.DENSITY_HIGH);
                    return new BitmapDrawable(context.getResources(), bitmap);
                }
            }

            if (stretchBmp != null) {
                // With autofillsize, the copy is wrapped with no resources and no density set.
                // Otherwise it is tagged with mDensity times 160 (for example, 320 for an xhdpi
                // path) so the system scales it for the screen.
                if (autofillsize) {
                    return new BitmapDrawable(stretchBmp);
                } else {
                    stretchBmp.setDensity((int) (mDensity * BASE_THEME_RES_DENSITY));
                    drawable = new BitmapDrawable(context.getResources(), stretchBmp);
                }
            }
        }
        return drawable;
    }


    /**
     * @param stateful {@code true} 表示{@link Drawable}是一个有状态的{@link Drawable}
     */
    public Drawable getKeyDrawable(String keyName, boolean stateful, boolean autofillsize) {
        Drawable drawable = null;
        if (keyName == null) {
            return null;
        }

        // A stateful key loads two files, keyName_normal and keyName_pressed. With autofillsize,
        // either one that is missing falls back to a drawable resource of the same name.
        if (stateful) {
            String[] stateSuffixs = new String[]{"_normal", "_pressed"};
            // Theme images are always requested with autofillsize false here, so they come back as
            // density-tagged drawables.
            Drawable normalDrawable = getImageDrawable(mCtx, LockerThemeMetaData.getSkinFullPath(mCtx, keyName + stateSuffixs[0]), false);
            if (normalDrawable == null && autofillsize)
                normalDrawable = getDefaultResource(keyName + stateSuffixs[0]);

            Drawable pressedDrawable = getImageDrawable(mCtx, LockerThemeMetaData.getSkinFullPath(mCtx, keyName + stateSuffixs[1]), false);
            if (pressedDrawable == null && autofillsize)
                pressedDrawable = getDefaultResource(keyName + stateSuffixs[1]);

            // Normal is registered for the not-pressed state and pressed for the pressed state. If
            // neither loads, an empty StateListDrawable is returned, not null.
            StateListDrawable mStateListDrawable = new StateListDrawable();
            if (normalDrawable != null) {
                mStateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
            }

            if (pressedDrawable != null) {
                mStateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }

            drawable = mStateListDrawable;

        } else {
            // A single image comes from the skin path of keyName and falls back to a drawable
            // resource only when autofillsize is true.
            String mSkinPath = LockerThemeMetaData.getSkinFullPath(mCtx, keyName);
            drawable = getImageDrawable(mCtx, mSkinPath, false);
            if (drawable == null && autofillsize) {
                drawable = getDefaultResource(keyName);
            }
        }

        return drawable;
    }

    public Drawable getDefaultResource(String key) {
        Drawable drawable = null;
        try {
            // The key becomes a resource name the same way as in getDefaultString. A null key
            // throws here and is caught below, which gives null.
            key = key.replace('.', '_');
            key = key.replace('|', '_');
            key = key.toLowerCase();
            // Returns null when no drawable of that name exists.
            int id = mCtx.getResources().getIdentifier(key, "drawable", mCtx.getPackageName());
            if (id != 0) {
                drawable = mCtx.getResources().getDrawable(id);
            }
        } catch (Resources.NotFoundException e) {
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return drawable;
    }

}
