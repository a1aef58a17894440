/*
 * Parses theme-shop JSON responses for wallpapers, wallpaper categories and fonts into an
 * HttpResult, with the parser chosen by a command code. Before parsing, parse lazily builds the
 * protocol header map, and each preview or download URL it produces gets those headers appended as
 * query parameters. The Context given to the constructor is used only for that header setup. JSON
 * errors are printed and swallowed, so the result simply holds whatever items were added before
 * the error.
 */
package com.dalneno.android.launcher91.themeshop.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dalneno.android.launcher91.themeshop.font.model.Font;
import com.dalneno.android.launcher91.themeshop.wp.model.Wallpaper;
import com.dalneno.android.launcher91.themeshop.wp.model.WallpaperTopic;
import com.dalneno.android.launcher91.themeshop.wp.model.WpCategory;
import com.dalneno.http.core.HttpResult;
import com.dalneno.http.exception.ProtocolException;
import com.dalneno.http.protocol.IProtocol;
import com.dalneno.http.protocol.ProtocolLauncher91;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 美化请求结果的json解析
 *
 */
public class TSon {

    /**
     * The headers of this protocol object become the query parameters added to URLs; mParameter
     * caches them and stays null if header setup fails.
     */
    private IProtocol protocol;
    private Context mCtx;
    private HashMap mParameter;

    public TSon(Context ctx) {
        protocol = new ProtocolLauncher91();
        mCtx = ctx;
    }

    /**
     * 解析
     * @param result
     * @param resultJson
     * @param command
     */
    public void parse(HttpResult result, String resultJson, int command) {
        // Headers are built whenever the cache is null or empty, so a failed or empty setup is
        // retried on every parse call rather than once.
        if(mParameter == null || mParameter.size() <= 0) {
            initProtocol();
        }

        // Codes other than 4011, 4012 and 2025 add nothing to the result.
        switch (command) {
            case 4011:
                parseGuessLike(result, resultJson);
                break;
            case 4012:
                parseCommonCate(result, resultJson);
                break;
            case 2025:
                parseFontGuessLike(result, resultJson);
                break;
            default:
                break;
        }

    }

    /**
     * 初始化协议
     */
    private void initProtocol(){
        try {
            // On ProtocolException mParameter keeps its previous value, and while it is null
            // appendParameter returns URLs unchanged.
            protocol.initHeader(mCtx, "");
            mParameter = protocol.getHeaders();
        } catch (ProtocolException e) {
            e.printStackTrace();
        }
    }

    private void parseGuessLike(HttpResult result, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            JSONArray picListArray = jsonObject.optJSONArray("PicList");
            JSONObject picObj = null;
            // A missing or empty "PicList" adds nothing; null entries are skipped rather than
            // added as null wallpapers.
            if (picListArray != null && picListArray.length() > 0) {
                for (int i = 0; i < picListArray.length(); i++) {
                    picObj = picListArray.optJSONObject(i);
                    if (picObj != null) {
                        Wallpaper wallpaper = parseWallpaper(picObj);
                        result.add(wallpaper);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析常用壁纸分类
     * @param result
     * @param resultJson
     */
    private void parseCommonCate(HttpResult result, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // getJSONArray throws when "CatList" is missing, and the catch below turns that into
            // an empty result.
            JSONArray cataJsonArray = jsonObject.getJSONArray("CatList");
            if (cataJsonArray != null && cataJsonArray.length() > 0) {
                for (int i = 0; i < cataJsonArray.length(); i++) {
                    JSONObject subCataJsonItem = cataJsonArray.optJSONObject(i);
                    if (subCataJsonItem != null) {
                        WallpaperTopic topic = new WallpaperTopic();
                        topic.id = subCataJsonItem.optInt("CataId", 0);
                        topic.name = subCataJsonItem.optString("CataName", "unknown");
                        topic.previewIconUrl = subCataJsonItem.optString("IconUrl", "");
                        // Place ids follow the array index, so the entry at index 3 gets 900003;
                        // skipped null entries leave gaps in the sequence.
                        topic.mPlaceId = 900000 + i;
                        result.add(topic);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析壁纸
     * @param jsonItem
     * @return
     */
    private Wallpaper parseWallpaper(JSONObject jsonItem) {
        if (jsonItem == null) {
            return null;
        }


        Wallpaper wallpaper = new Wallpaper();
        wallpaper.idOfWallpaper = jsonItem.optInt("ResId", -1);
        wallpaper.nameOfWallpaper = jsonItem.optString("Name", "");
        wallpaper.urlOfIcon = jsonItem.optString("Icon", "");
        wallpaper.urlOfIconLarge = jsonItem.optString("IconLargeUrl", "");
        wallpaper.urlOfDownload = jsonItem.optString("DownloadUrl", "");
        wallpaper.sizeAsString = jsonItem.optString("Size", "");
        wallpaper.resolution = jsonItem.optString("Resolution", "");
        wallpaper.nameOfAuthor = jsonItem.optString("Author", "");
        if(TextUtils.isEmpty(wallpaper.nameOfAuthor)) {
            wallpaper.nameOfAuthor = "Theme Shop Team";
        }
        wallpaper.urlOfPreview = jsonItem.optString("PreviewUrl", "");
        wallpaper.sourceId = jsonItem.optInt("SourceID", 0);
        wallpaper.sourceUrl = jsonItem.optString("SourceUrl", "");
        wallpaper.downloadNum = jsonItem.optInt("DownNumber", 0);
        // Counts of 10 or fewer, including a missing value read as 0, are shown as 1025; for
        // example DownNumber 7 becomes 1025, while 11 stays 11.
        if (wallpaper.downloadNum<=10) {
            wallpaper.downloadNum=1*1025;
        }
        // Headers are appended only to the preview and download URLs; icon and source URLs are
        // kept as received.
        wallpaper.urlOfPreview = appendParameter(mParameter, wallpaper.urlOfPreview);
        wallpaper.urlOfDownload = appendParameter(mParameter, wallpaper.urlOfDownload);

        // The category is read from the same flat wallpaper object, with AndroidPic preferred and
        // CategoryPic used only when AndroidPic is empty or absent.
        WpCategory category = new WpCategory();
        category.id = jsonItem.optInt("CateId", -1);
        category.name = jsonItem.optString("Category", "");
        category.totalCount = jsonItem.optInt("CategoryCount", 0);
        category.previewIconUrl = jsonItem.optString("AndroidPic", "");
        if (TextUtils.isEmpty(category.previewIconUrl)) {
            category.previewIconUrl = jsonItem.optString("CategoryPic", "");
        }
        wallpaper.category = category;
        return wallpaper;
    }

    /**
     * 添加请求参数
     * @param parameter
     * @param preview
     * @return
     */
    private String appendParameter(HashMap parameter, String preview) {
        if (parameter != null) {
            // Each header key becomes a query parameter in HashMap iteration order, so parameter
            // order is not fixed; values are cast to String, so the map must hold String values.
            Uri uri = Uri.parse(preview);
            Uri.Builder uriBuilder = uri.buildUpon();
            Set<String> keySet = parameter.keySet();
            for (String key : keySet) {
                uriBuilder.appendQueryParameter(key, (String) parameter.get(key));
            }
            preview = uriBuilder.build().toString();
        }
        return preview;
    }

    /**
     * 解析字体
     * @param result
     * @param resultJson
     */
    private void parseFontGuessLike(HttpResult result, String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // A missing "Themes" array throws here and is caught, leaving the result empty.
            JSONArray picListArray = jsonObject.getJSONArray("Themes");
            JSONObject picObj = null;
            if (picListArray != null && picListArray.length() > 0) {
                for (int i = 0; i < picListArray.length(); i++) {
                    picObj = picListArray.optJSONObject(i);
                    if (picObj != null) {
                        Font font = new Font();
                        font.idOfFont = picObj.optInt("ThemeId", -1);
                        font.nameOfFont = picObj.optString("Name", "");
                        // isNull covers both an absent key and an explicit JSON null, so either
                        // case gives an empty style name.
                        font.styleOfFont = picObj.isNull("FamilyResName") ? "" : picObj.optString("FamilyResName");
                        font.urlOfIcon = picObj.optString("Icon", "");
                        font.urlOfDownload = picObj.optString("DownloadUrl", "");
                        // Only the download URL gets the header parameters; the icon URL is kept
                        // as received.
                        font.urlOfDownload = appendParameter(mParameter, font.urlOfDownload);
                        result.add(font);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
