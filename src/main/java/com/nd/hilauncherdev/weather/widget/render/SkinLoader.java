/*
 * Loads a skin's skin.xml and parses it with one long-lived SkinXmlParser. loadSkin takes the
 * given path, or the path from WeatherSkinManager if none is given. It opens the file from disk or
 * from SkinAssets, and falls back to a default skin if opening fails. It parses again only when
 * the resolved path differs from the last one parsed. Callers read the parsed result through
 * getParser after loadSkin reports success through its bit flags.
 */
package com.nd.hilauncherdev.weather.widget.render;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hilauncherdev.weather.app.tools.SkinAssets;
import com.nd.hilauncherdev.weather.widget.DefaultSkinHelper;
import com.nd.hilauncherdev.weather.widget.WeatherSkinManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 负责加载皮肤
 */
public class SkinLoader {

    /**
     * The result flags are bits that loadSkin ORs together, so callers test each bit. For example,
     * 1|2|4 = 7 means the skin loaded, the default was used, and it was parsed anew. 0 means
     * nothing loaded.
     */
    public static final int RESULT_FAILED = 0;
    public static final int RESULT_LOADED = 1 << 0;
    public static final int RESULT_DEFAULT_USED = 1 << 1;
    public static final int RESULT_CHANGED = 1 << 2;

    /**
     * Set again on every call from the resolved path, and it picks FileInputStream or SkinAssets.
     * The parse retry reads it to reopen the stream from the same source as before.
     */
    public boolean isAbsolute = false;// 皮肤是否来自绝对路径（外部路径）

    /**
     * Last resolved path that was parsed, and it gates the reparse. Callers may reset it to null
     * to force a full parse.
     */
    public String currentPath = null;

    private SkinXmlParser parser = new SkinXmlParser();

    static final String SKIN_FILE_NAME = "skin.xml";

    public SkinLoader() {

    }

    /**
     * 加载皮肤配置
     *
     * @param skinPath 绝对路径（以斜杠开头）或相对皮肤路径（不以斜杠开头）
     */
    public int loadSkin(Context ctx, String skinPath, String eId, String defaultPath) {
        // Can still be null if both opens fail; the null close in finally then throws, and that
        // exception is caught and printed.
        InputStream inputStream = null;
        int resultCode = RESULT_FAILED;
        try {
            String path;
            if (TextUtils.isEmpty(skinPath)) {
                path = WeatherSkinManager.getInstance(ctx).getSkinPath(ctx);
            } else {
                path = skinPath;
            }

            // The path is joined by plain concatenation, so it must end with a separator. For
            // example, "/x/skins/blue/" gives "/x/skins/blue/skin.xml".
            String xmlPath = path + SKIN_FILE_NAME;
            try {
                // 在皮肤为文件夹模式的情况下运行
                isAbsolute = path.startsWith(File.separator);
                if (isAbsolute) {
                    inputStream = new FileInputStream(xmlPath);
                } else {
                    inputStream = SkinAssets.openStream(ctx, xmlPath);
                }
            } catch (Exception e) {
                // The default skin is always opened through SkinAssets, so the flag must say
                // non-absolute for the retry below to reopen it the same way.
                isAbsolute = false;// 出错使用默认路径
                path = defaultPath != null ? defaultPath : DefaultSkinHelper.getDefaultSkinPath(ctx);
                xmlPath = path + SKIN_FILE_NAME;
                // If this open also fails, the exception goes to the outer catch and the call
                // returns RESULT_FAILED.
                inputStream = SkinAssets.openStream(ctx, xmlPath);
                Log.e("wcz", "指定皮肤路径未找到对应皮肤，尝试使用默认皮肤...");
                resultCode |= RESULT_DEFAULT_USED;
            }

            // The same path as last time skips parsing, so the parser keeps its earlier result and
            // the call returns 1, or 3 with the fallback.
            if (currentPath == null || !currentPath.equals(path)) {
                currentPath = path;

                if (parser.parse(inputStream, DefaultSkinHelper.getCachedSkinPath(ctx), eId)) {
                    // 使用缓存路径解析成功
                } else {
                    // 解析失败，重新打开皮肤文件并以空缓存路径再次解析
                    if (isAbsolute) {
                        // The first parse has read the stream, so a fresh one is opened from the
                        // same source.
                        inputStream = new FileInputStream(xmlPath);
                    } else {
                        inputStream = SkinAssets.openStream(ctx, xmlPath);
                    }
                    parser.parse(inputStream, "", eId);
                }
                resultCode |= RESULT_CHANGED;
            }

            resultCode |= RESULT_LOADED;
            return resultCode;
        } catch (Exception e) {
            Log.e("wcz", "加载皮肤失败...");
            // Flags gathered so far, such as RESULT_DEFAULT_USED, are dropped here.
            return RESULT_FAILED;
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public SkinXmlParser getParser() {
        return parser;
    }

}
