/*
 * Maps a numeric font id to disk locations: an encoded folder under Constants.FONT_UNZIP for the
 * unpacked font, and a matching .zip under Constants.FONT_ZIP. parseFontJson reads the font.json
 * inside that folder into a Font whose paths are joined to the folder. getFontStylePath, applyFont
 * and checkFontUsing build on it to find the font file, store and broadcast its path, and compare
 * it with the stored setting. checkFontExist and deleteFont work on the same folder and zip pair,
 * and id 0 is handled without touching the disk.
 */
package com.dalneno.android.launcher91.themeshop.font.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.font.model.Font;
import com.dalneno.android.launcher91.themeshop.util.Constants;
import com.nd.hilauncherdev.view.refresh.ViewRefreshManager;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils2;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <dl>
 * <dt>FontUtil.java</dt>
 * <dd>Description: 字体相关方法集合类</dd>
 * </dl>
 */
public class FontUtil {
    /**
     * 获得编码后的文件夹名称
     */
    public static String getFontFolderName(int id) {
        // The same encoding of the decimal id names the zip that FontDetailPageView downloads, so
        // both sides agree on file names.
        return LauncherUtils.encodeText(String.valueOf(id));
    }

    /**
     * 获得字体所在目录
     */
    public static String getFontPath(int id) {
        // The trailing slash matters because parseFontJson appends "font.json" and the file names
        // from the json directly to this path.
        return Constants.FONT_UNZIP + getFontFolderName(id) + "/";
    }

    /**
     * 获得字体压缩包路径
     */
    public static String getFontZipPath(int id) {
        return Constants.FONT_ZIP + getFontFolderName(id) + ".zip";
    }

    /**
     * 获得字体文件路径
     */
    public static String getFontStylePath(int fontId) {
        String fontStylePath = "";
        // Id 0 gives the empty string without reading any file. A non-zero id whose font.json is
        // missing or does not parse gives null. Callers therefore see "" and null as two different
        // cases.
        if (fontId != 0) {
            Font fontBean = FontUtil.parseFontJson(fontId);
            fontStylePath = fontBean != null ? fontBean.localPathOfFont : null;
        }

        return fontStylePath;
    }

    /**
     * 解析zip包中的json文件
     *
     * @param id zip包id
     */
    public static Font parseFontJson(int id) {
        return parseFontJson(getFontPath(id));
    }

    /**
     * 解析zip包中的json文件
     *
     * @param path 字体存放的本地根目录
     */
    public static Font parseFontJson(String path) {
        String fontJsonPath = path + "font.json";
        Font fontBean = null;
        // A null or empty path stops here before any read, even though the concatenation above has
        // already run.
        if (!TextUtils.isEmpty(path) && FileUtils.exists(fontJsonPath)) {
            String fontString = FileUtils.readFile(fontJsonPath);
            JSONObject fontJson = null;
            try {
                fontJson = new JSONObject(fontString);
                // The Font is created only once the JSON parses, so a parse failure returns null.
                // Missing keys fall back to defaults: ResId becomes -1, and a missing FileName
                // leaves localPathOfFont equal to the folder path itself.
                fontBean = new Font();
                fontBean.idOfFont = fontJson.optInt("ResId", -1);
                fontBean.nameOfFont = fontJson.optString("ResName", "");
                fontBean.styleOfFont = fontJson.optString("Style", "");
                fontBean.localPathOfFont = path + fontJson.optString("FileName", "");
                fontBean.localPathOfIcon = path + fontJson.optString("Icon", "");
                fontBean.localPathOfPreviewLarge = path + fontJson.optString("PreviewLarge", "");
                fontBean.localPath = path;
                // The zip path comes from ResId inside the json, not from the folder it was read
                // from. A json without ResId yields the zip path for id -1.
                fontBean.localZipPath=getFontZipPath(fontBean.idOfFont);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return fontBean;
    }

    /**
     * 应用字体
     */
    public static void applyFont(Context context, int fontId) {
        // A null context skips everything, including saving the preference.
        if (context != null) {
            String fontPath = getFontStylePath(fontId);
            // The path is stored first, then broadcast under the extra "fontStylePath". All views
            // are refreshed after that, and the toast comes last. With id 0 the empty string is
            // stored and sent.
            SettingsPreference.getInstance().setFontStyle(fontPath);
            Intent intent = new Intent("nd.panda.action.internal.ACTION_MODIFY_APP_NAME_FONT");
            intent.putExtra("fontStylePath", fontPath);
            context.sendBroadcast(intent);
            ViewRefreshManager.getInstance().refreshAll();
            Toast.makeText(context, R.string.ts_apply_successfully, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查当前字体是否正在被应用
     */
    public static boolean checkFontUsing(int fontId) {
        String fontPath = FontUtil.getFontStylePath(fontId);
        String fontUsingPath = SettingsPreference.getInstance().getFontStyle();
        // For id 0 this matches when the stored style is "". A font that is not on disk gives
        // null, so it never counts as in use.
        return fontPath != null && fontPath.equals(fontUsingPath);
    }

    /**
     * 检查字体是否被下载
     */
    public static boolean checkFontExist(int fontId) {
        if (fontId == 0) {
            // Id 0 counts as present without any file check.
            return true;
        }
        return checkFontExist(FontUtil.getFontFolderName(fontId));
    }

    /**
     * 检查字体是否被下载
     */
    public static boolean checkFontExist(String fontFolderName) {
        boolean result = false;
        if (!TextUtils.isEmpty(fontFolderName)) {
            String fontUnzipPath = Constants.FONT_UNZIP + fontFolderName +
                    "/";
            String fontJsonPath = fontUnzipPath + "font.json";
            String fontzipPath = Constants.FONT_ZIP + fontFolderName +
                    ".zip";
            boolean exist1 = FileUtils.exists(fontUnzipPath);
            boolean exist2 = FileUtils.exists(fontJsonPath);
            boolean exist3 = FileUtils.exists(fontzipPath);
            // Three outcomes. If the folder and font.json both exist, the font counts as present.
            // Otherwise, if the zip exists and unzipping returns non-null, it counts as present
            // after being unpacked as a side effect. Otherwise a folder left without font.json is
            // deleted and the result is false.
            if (exist1 && exist2) {
                result = true;
            } else if (exist3 && FileUtils2.unzip(fontzipPath, fontUnzipPath, false) != null) {
                result = true;
            } else if (exist1) {
                FileUtils.delete(fontUnzipPath);
            }
        }
        return result;
    }

    /**
     * 删除字体
     */
    public static void deleteFont(int fontId) {
        // The existence check may unzip the archive first. Both the unpacked folder and the zip
        // are then removed. For id 0 the check passes, so the paths for the encoded "0" are
        // deleted.
        if (FontUtil.checkFontExist(fontId)) {
            FileUtils.deleteDir(FontUtil.getFontPath(fontId));
            FileUtils.delete(FontUtil.getFontZipPath(fontId));
        }
    }

    /**
     * 跳转字体来源网址
     */
    public static void gotoGoogleFonts(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.ts_font_source_url)));
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivitySafely(context, intent);
    }

    /**
     * 转换第一个字母为大写
     */
    public static String upperCase(String str) {
        // Requires a non-empty string. Only ASCII a to z is shifted by 32, so "latin" becomes
        // "Latin", while "Latin" or "élan" come back unchanged.
        char[] ch = str.toCharArray();
        if (ch[0] >= 'a' && ch[0] <= 'z') {
            ch[0] = (char) (ch[0] - 32);
        }
        return new String(ch);
    }
}
