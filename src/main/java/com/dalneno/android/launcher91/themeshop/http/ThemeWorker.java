/*
 * Turns JSON responses from the theme shop server into model objects for themes, daily theme
 * groups, banners, categories, tags, fonts, charge lockers, lock screens and wallpapers. Every
 * worker_NNNN method follows the same path. It first copies the header, result code and message of
 * the ServerResultHeader into a fresh ServerResult. Only when the request succeeded and the
 * response body is non-empty does it parse that body, append models to result.itemList and
 * sometimes set page info or a total count. A parse exception stops that method, keeps the items
 * already appended and sets code 8800.
 */
package com.dalneno.android.launcher91.themeshop.http;

import android.content.Context;
import android.text.TextUtils;

import com.dalneno.android.launcher91.themeshop.font.model.Font;
import com.dalneno.android.launcher91.themeshop.font.model.Font.SuppLang;
import com.dalneno.android.launcher91.themeshop.lockscreen.model.LSItem;
import com.dalneno.android.launcher91.themeshop.theme.model.ModuleItem;
import com.dalneno.android.launcher91.themeshop.theme.model.TagItem;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeBannerInfo;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeCataItem;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeDailyItem;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeDetail;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeDetail.FacebookStat;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeItem;
import com.dalneno.android.launcher91.themeshop.wp.model.Wallpaper;
import com.dalneno.http.model.PageInfo;
import com.dalneno.http.model.ServerResult;
import com.dalneno.http.model.ServerResultHeader;
import com.dalneno.http.protocol.ProtocolLauncher91;
import com.dalneno.http.worker.Abstract91LauncherWorker;
import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Abstract91LauncherWorker, from which it inherits mContext and mBusinessCode; the request
 * URL built here depends on mBusinessCode, so the business code must be set before getUrl is
 * called.
 */
public class ThemeWorker extends Abstract91LauncherWorker {

    public ThemeWorker(Context context) {
        super(context);
    }

    /**
     * Passes the protocol value through to the base worker unchanged.
     */
    public ThemeWorker(Context context, int protocol) {
        super(context, protocol);
    }

    @Override
    public String getUrl() {
        // The business code is appended as the last path segment of a fixed action address, so
        // business code 2013 produces an address ending in "/themeaction/2013".
        return "http://themeshop.example/action.ashx/themeaction/" + mBusinessCode;
    }

    @Override
    protected boolean needEncrypt() {
        // Returns false for every business code, because this worker never varies the answer per
        // request.
        return false;
    }

    /**
     * Parses a flat theme list under "themelist", with its total in "recordcount", into ThemeItem
     * objects carrying name, icon, hot count, download count and URL.
     */
    private ServerResult worker_2003(ServerResultHeader serverResultHeader, HashMap<String, Object> reqParams) {
        ServerResult result = new ServerResult();
        // The header object itself is stored, so a later setResultCode on either
        // serverResultHeader or result.getCsResult() changes the same object.
        result.setCsResult(serverResultHeader);
        result.setResultCode(serverResultHeader.getResultCode());
        result.setResultMsg(serverResultHeader.getResultMessage());

        // A failed request or an empty body skips parsing, so the result carries only the copied
        // code and message, an empty itemList and no page info.
        if (serverResultHeader.isRequestOK() && !TextUtils.isEmpty(serverResultHeader.getResponseJson())) {
            String json = serverResultHeader.getResponseJson();
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray themeArray = obj.optJSONArray("themelist");
                // optInt yields 0 when "recordcount" is missing or not numeric, so totalRecordNums
                // is 0 in that case rather than an error.
                int recordCount = obj.optInt("recordcount");
                PageInfo pageInfo = new PageInfo();
                pageInfo.totalRecordNums = recordCount;
                // Page info is attached before any items are parsed, so it survives even if the
                // item loop below throws.
                result.setPageInfo(pageInfo);
                if (themeArray != null) {
                    for (int i = 0; i < themeArray.length(); i++) {
                        // getJSONObject throws when an entry is not an object; the loop then ends
                        // in the catch block and the themes added so far stay in itemList.
                        JSONObject jsonObj = themeArray.getJSONObject(i);
                        ThemeItem themeItem = new ThemeItem();
                        themeItem.setId(jsonObj.optString("ThemeId"));
                        themeItem.setName(jsonObj.optString("Name"));
                        themeItem.setLargePostersUrl(jsonObj.optString("Icon"));
                        themeItem.setHots(jsonObj.optInt("Hot"));
                        themeItem.setDownloads(jsonObj.optString("DownloadNum"));
                        themeItem.setDownloadUrl(jsonObj.optString("DownloadUrl"));
                        // Only an "IsGPApk" value of exactly 1 marks an APK theme; a missing key
                        // gives 0, which is false.
                        themeItem.setAPKTheme(jsonObj.optInt("IsGPApk") == 1);
                        result.itemList.add(themeItem);
                    }
                }
            } catch (Exception e) {
                // Only the stored header gets 8800; the result's own resultCode still holds the
                // value copied from the header before parsing.
                result.getCsResult().setResultCode(8800);
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取首页当日和往日的主题数据(MOBO)
     */
    private ServerResult worker_2010(ServerResultHeader serverResultHeader, HashMap<String, Object> reqParams) {
        ServerResult result = new ServerResult();
        result.setCsResult(serverResultHeader);
        result.setResultCode(serverResultHeader.getResultCode());
        result.setResultMsg(serverResultHeader.getResultMessage());
        if (serverResultHeader.isRequestOK() && !TextUtils.isEmpty(serverResultHeader.getResponseJson())) {
            try {
                String json = serverResultHeader.getResponseJson();
                JSONObject obj = new JSONObject(json);
                // "ImgPre" is the prefix that jsonToThemeItemForListMobo puts in front of icon
                // paths that are not already absolute.
                String imgpre = obj.optString("ImgPre");
                JSONArray themeArray = obj.optJSONArray("List");
                int recordCount = obj.optInt("Count");
                PageInfo pageInfo = new PageInfo();
                pageInfo.totalRecordNums = recordCount;
                result.setPageInfo(pageInfo);

                if (themeArray != null) {
                    for (int i = 0; i < themeArray.length(); i++) {
                        JSONObject jsonObj = themeArray.getJSONObject(i);
                        // "Day" is read as epoch milliseconds; a missing value becomes 0, which
                        // DateUtil then formats as the epoch date.
                        long date = jsonObj.optLong("Day");
                        JSONArray contentArray = jsonObj.optJSONArray("Themes");
                        // A day entry without a "Themes" array adds no ThemeDailyItem at all, so
                        // no empty day groups appear in the list.
                        if (contentArray != null) {
                            ThemeDailyItem item = new ThemeDailyItem();
                            item.day = DateUtil.formatDate(new Date(date));
                            // The day group is added before its themes are filled, so an exception
                            // inside the inner loop leaves a partly filled group in itemList.
                            result.itemList.add(item);
                            for (int j = 0; j < contentArray.length(); j++) {
                                JSONObject jsonObj2 = contentArray.getJSONObject(j);
                                ThemeItem themeItem = jsonToThemeItemForListMobo(imgpre, jsonObj2);
                                item.themes.add(themeItem);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // This sets the same header object that result.getCsResult() returns, so callers
                // see 8800 there.
                serverResultHeader.setResultCode(8800);
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 主题首页图片
     */
    public ServerResult worker_2023(ServerResultHeader serverResultHeader,
                                    HashMap<String, Object> reqParams) {
        // Builds ThemeBannerInfo entries from "list"; banners have no paging, so no PageInfo is
        // set.
        ServerResult result = new ServerResult();
        result.setCsResult(serverResultHeader);
        result.setResultCode(serverResultHeader.getResultCode());
        result.setResultMsg(serverResultHeader.getResultMessage());
        if (serverResultHeader.isRequestOK()
                && !TextUtils.isEmpty(serverResultHeader.getResponseJson())) {
            String json = serverResultHeader.getResponseJson();
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray themeArray = obj.optJSONArray("list");
                if (themeArray != null) {
                    for (int i = 0; i < themeArray.length(); i++) {
                        JSONObject jsonObj = themeArray.getJSONObject(i);
                        ThemeBannerInfo themebanner = new ThemeBannerInfo();
                        themebanner.tagId = jsonObj.optString("ID");
                        themebanner.BannerUrl = jsonObj.optString("BannerUrl");
                        // CType falls back to 0 when missing or not numeric.
                        themebanner.CType = jsonObj.optInt("CType");
                        themebanner.mName = jsonObj.optString("Name");
                        themebanner.linkUrl = jsonObj.optString("LinkUrl");
                        result.itemList.add(themebanner);
                    }
                }
            } catch (Exception e) {
                serverResultHeader.setResultCode(8800);
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Code:3013, only checks that the response is valid JSON
     */
    public ServerResult worker_3013(ServerResultHeader serverResultHeader,
                                    HashMap<String, Object> reqParams) {
        // Adds no items; the JSON is parsed only so that a malformed body is reported as 8800 on
        // the header.
        ServerResult result = new ServerResult();
        result.setCsResult(serverResultHeader);
        result.setResultCode(serverResultHeader.getResultCode());
        result.setResultMsg(serverResultHeader.getResultMessage());
        if (serverResultHeader.isRequestOK()
                && !TextUtils.isEmpty(serverResultHeader.getResponseJson())) {
            String json = serverResultHeader.getResponseJson();
            try {
                JSONObject obj = new JSONObject(json);
            } catch (Exception e) {
                serverResultHeader.setResultCode(8800);
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Unlike the inline parsers, this one resolves the icon against the image prefix and also
     * reads the "Star" rating and "Desc", but not the download count.
     */
    private ThemeItem jsonToThemeItemForListMobo(String imgpre, JSONObject o) {
        ThemeItem item = new ThemeItem();
        item.setId(o.optString("ThemeId"));
        item.setName(o.optString("Name"));
        item.setHots(o.optInt("Hot"));
        item.setRating(o.optInt("Star"));
        item.setLargePostersUrl(getRealImgUrl(imgpre, o.optString("Icon")));
        item.setDescript(o.optString("Desc"));
        item.setDownloadUrl(o.optString("DownloadUrl"));
        item.setAPKTheme(o.optInt("IsGPApk") == 1);
        return item;
    }

    private String getRealImgUrl(String imgpre, String url) {
        if (url != null && url.toLowerCase().startsWith("http")) {
            return url;
        } else {
            return imgpre + url;
        }
    }

    private ServerResult worker_2001(ServerResultHeader serverResultHeader,
                                     HashMap<String, Object> reqParams) {
        // Same shape as worker_2003, but each ThemeItem also carries "Price" and "Size".
        ServerResult result = new ServerResult();
        result.setCsResult(serverResultHeader);
        result.setResultCode(serverResultHeader.getResultCode());
        result.setResultMsg(serverResultHeader.getResultMessage());
        if (serverResultHeader.isRequestOK()
                && !TextUtils.isEmpty(serverResultHeader.getResponseJson())) {
            String json = serverResultHeader.getResponseJson();
            try {
                JSONObject obj = new JSONObject(json);
                String imgpre = obj.optString("imgpre");
                JSONArray themeArray = obj.optJSONArray("themelist");
                int recordCount = obj.optInt("recordcount");
                PageInfo pageInfo = new PageInfo();
                pageInfo.totalRecordNums = recordCount;
                result.setPageInfo(pageInfo);
                if (themeArray != null) {
                    for (int i = 0; i < themeArray.length(); i++) {
                        JSONObject jsonObj = themeArray.getJSONObject(i);
                        ThemeItem themeItem = new ThemeItem();
                        themeItem.setId(jsonObj.optString("ThemeId"));
                        themeItem.setName(jsonObj.optString("Name"));
                        themeItem.setLargePostersUrl(jsonObj.optString("Icon"));
                        themeItem.setPrice(jsonObj.optString("Price"));
                        themeItem.setHots(jsonObj.optInt("Hot"));
                        themeItem.setDownloads(jsonObj.optString("DownloadNum"));
                        themeItem.setDownloadUrl(jsonObj.optString("DownloadUrl"));
                        themeItem.setSize(jsonObj.optString("Size"));
                        themeItem.setAPKTheme(jsonObj.optInt("IsGPApk") == 1);

                        result.itemList.add(themeItem);
                    }
                }
            } catch (Exception e) {
                result.getCsResult().setResultCode(8800);
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取主题分类列表(MOBO)
     */
    private ServerResult worker_2011(ServerResultHeader serverResultHeader,
                                     HashMap<String, Object> reqParams) {
        // Each entry of "ParentCatList" becomes a parent ThemeCataItem whose children come from
        // its own "CatList".
        ServerResult result = new ServerResult();
        result.setCsResult(serverResultHeader);
        result.setResultCode(serverResultHeader.getResultCode());
        result.setResultMsg(serverResultHeader.getResultMessage());

        if (serverResultHeader.isRequestOK()
                && !TextUtils.isEmpty(serverResultHeader.getResponseJson())) {
            String json = serverResultHeader.getResponseJson();
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray themeArray = obj.optJSONArray("ParentCatList");
                if (themeArray != null) {
                    for (int i = 0; i < themeArray.length(); i++) {
                        JSONObject jsonObj = themeArray.getJSONObject(i);
                        ThemeCataItem themeItem = jsonToThemeParentCataItemForList(jsonObj);
                        result.itemList.add(themeItem);
                    }
                }
            } catch (Exception e) {
                result.getCsResult().setResultCode(8800);
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Reads only one level of nesting: children get id, name and cover, but any "CatList" inside a
     * child is not read. A non-object child entry makes getJSONObject throw, which the calling
     * worker turns into 8800.
     */
    private ThemeCataItem jsonToThemeParentCataItemForList(JSONObject obj)
            throws JSONException {
        ThemeCataItem item = new ThemeCataItem();
        // "CatId" falls back to 0 when it is missing.
        item.catId = obj.optInt("CatId");
        item.catName = obj.optString("Name");
        item.coverUrl = obj.optString("AlbumIconUrl");
        JSONArray cataList = obj.optJSONArray("CatList");
        if (cataList != null) {
            for (int i = 0; i < cataList.length(); i++) {
                JSONObject o = cataList.getJSONObject(i);
                ThemeCataItem cata = new ThemeCataItem();
                cata.catId = o.optInt("CatId");
                cata.catName = o.optString("Name");
                cata.coverUrl = o.optString("AlbumIconUrl");
                item.catList.add(cata);
            }
        }
        return item;
    }

    /**
     * 获取主题标签列表
     */
    private ServerResult worker_2012(ServerResultHeader serverResultHeader,
                                     HashMap<String, Object> reqParams) {
        // Builds TagItem objects from "TagList", each linked to its category through "CataId"; no
        // page info is set.
        ServerResult result = new ServerResult();
        result.setCsResult(serverResultHeader);
        result.setResultCode(serverResultHeader.getResultCode());
        result.setResultMsg(serverResultHeader.getResultMessage());
        if (serverResultHeader.isRequestOK()
                && !TextUtils.isEmpty(serverResultHeader.getResponseJson())) {
            String json = serverResultHeader.getResponseJson();
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray themeArray = obj.optJSONArray("TagList");
                if (themeArray != null) {
                    for (int i = 0; i < themeArray.length(); i++) {
                        JSONObject jsonObj = themeArray.getJSONObject(i);
                        TagItem item = new TagItem();
                        item.tagId = jsonObj.optInt("TagId");
                        item.tagName = jsonObj.optString("TagName");
                        item.cataId = jsonObj.optInt("CataId");
                        item.iconUrl = jsonObj.optString("IconUrl");
                        result.itemList.add(item);
                    }
                }
            } catch (Exception e) {
                result.getCsResult().setResultCode(8800);
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取主题列表
     */
    private ServerResult worker_2013(ServerResultHeader serverResultHeader,
                                     HashMap<String, Object> reqParams) {
        // Same fields as worker_2003, but the keys are capitalised: "ThemeList" and "RecordCount".
        ServerResult result = new ServerResult();
        result.setCsResult(serverResultHeader);
        result.setResultCode(serverResultHeader.getResultCode());
        result.setResultMsg(serverResultHeader.getResultMessage());
        if (serverResultHeader.isRequestOK()
                && !TextUtils.isEmpty(serverResultHeader.getResponseJson())) {
            String json = serverResultHeader.getResponseJson();
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray themeArray = obj.optJSONArray("ThemeList");
                int recordCount = obj.optInt("RecordCount");
                PageInfo pageInfo = new PageInfo();
                pageInfo.totalRecordNums = recordCount;
                result.setPageInfo(pageInfo);

                if (themeArray != null) {
                    for (int i = 0; i < themeArray.length(); i++) {
                        JSONObject jsonObj = themeArray.getJSONObject(i);
                        ThemeItem themeItem = new ThemeItem();
                        themeItem.setId(jsonObj.optString("ThemeId"));
                        themeItem.setName(jsonObj.optString("Name"));
                        themeItem.setLargePostersUrl(jsonObj.optString("Icon"));
                        themeItem.setHots(jsonObj.optInt("Hot"));
                        themeItem.setDownloads(jsonObj.optString("DownloadNum"));
                        themeItem.setDownloadUrl(jsonObj.optString("DownloadUrl"));
                        themeItem.setAPKTheme(jsonObj.optInt("IsGPApk") == 1);
                        result.itemList.add(themeItem);
                    }
                }
            } catch (Exception e) {
                result.getCsResult().setResultCode(8800);
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取主题详细信息
     */
    private ServerResult worker_2005(ServerResultHeader serverResultHeader,
                                     HashMap<String, Object> reqParams) {
        // The whole body is one theme detail, so on success itemList holds exactly one
        // ThemeDetail; on any exception it holds none.
        ServerResult result = new ServerResult();
        result.setCsResult(serverResultHeader);
        result.setResultCode(serverResultHeader.getResultCode());
        result.setResultMsg(serverResultHeader.getResultMessage());
        if (serverResultHeader.isRequestOK()
                && !TextUtils.isEmpty(serverResultHeader.getResponseJson())) {
            String json = serverResultHeader.getResponseJson();
            try {
                JSONObject obj = new JSONObject(json);
                ThemeDetail item = jsonToThemeDetail_Mobo(obj);
                result.itemList.add(item);
            } catch (Exception e) {
                result.getCsResult().setResultCode(8800);
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * Reads lower-case keys, unlike the list parsers. An exception from the "imgs" loop
     * propagates, so the caller drops the whole detail.
     */
    private ThemeDetail jsonToThemeDetail_Mobo(JSONObject o)
            throws JSONException {
        ThemeDetail item = new ThemeDetail();
        item.setAuthor(o.optString("author"));
        item.setDescript(o.optString("desc"));
        item.setDownloads(o.optString("downloadnum"));
        item.setDownloadUrl(o.optString("downloadurl"));
        // The FacebookStat block has its own try, so a bad stat list does not discard the rest of
        // the detail. Because the list is only stored after the loop completes, a failure midway
        // leaves no stats at all rather than a partial list.
        try {
            item.setAPKTheme(o.optInt("IsGPApk") == 1);
            JSONArray facebookArray = o.optJSONArray("FacebookStat");
            if (facebookArray != null) {
                List<FacebookStat> facebookStatsList = new ArrayList<FacebookStat>();
                for (int k = 0; k < facebookArray.length(); k++) {
                    JSONObject json = facebookArray.getJSONObject(k);
                    FacebookStat stat = new FacebookStat();
                    stat.cataId = json.optInt("CataId");
                    stat.cataName = json.optString("CataName");
                    facebookStatsList.add(stat);
                }

                item.setFacebookStatsList(facebookStatsList);
            }
        } catch (Exception e) {
            // a malformed FacebookStat list is ignored
        }

        // The preview list is always set, possibly empty, so callers get an empty list rather than
        // null when "imgs" is missing.
        List<String> previewList = new ArrayList<String>();
        JSONArray previewArray = o.optJSONArray("imgs");
        if (previewArray != null) {
            for (int k = 0; k < previewArray.length(); k++) {
                // getString throws when an entry is JSON null, which ends the whole detail parse.
                String img = previewArray.getString(k);
                previewList.add(img);
            }
        }
        item.setPreviewList(previewList);
        // The first preview image doubles as the main preview URL; with no images the preview URL
        // is left untouched.
        if (previewList.size() > 0) {
            item.setPreviewurl(previewList.get(0));
        }
        if (previewList.size() > 0) {
            item.setPreviewurl(previewList.get(0));
        }
        item.setName(o.optString("name"));
        item.setSize(o.optString("size"));
        return item;
    }

    /**
     * 获取主题列表
     */
    private ServerResult worker_2021(ServerResultHeader serverResultHeader,
                                     HashMap<String, Object> reqParams) {
        // Parses "Themes" into ThemeItems with rating and description but without paging or the
        // image prefix.
        ServerResult result = new ServerResult();
        result.setCsResult(serverResultHeader);
        result.setResultCode(serverResultHeader.getResultCode());
        result.setResultMsg(serverResultHeader.getResultMessage());
        if (serverResultHeader.isRequestOK()
                && !TextUtils.isEmpty(serverResultHeader.getResponseJson())) {
            String json = serverResultHeader.getResponseJson();
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray themeArray = obj.optJSONArray("Themes");
                if (themeArray != null) {
                    for (int i = 0; i < themeArray.length(); i++) {
                        JSONObject jsonObj = themeArray.getJSONObject(i);
                        ThemeItem themeItem = new ThemeItem();
                        themeItem.setId(jsonObj.optString("ThemeId"));
                        themeItem.setName(jsonObj.optString("Name"));
                        themeItem.setHots(jsonObj.optInt("Hot"));
                        themeItem.setRating(jsonObj.optInt("Star"));
                        themeItem.setLargePostersUrl(jsonObj.optString("Icon"));
                        themeItem.setDescript(jsonObj.optString("Desc"));
                        themeItem.setDownloadUrl(jsonObj.optString("DownloadUrl"));
                        themeItem.setAPKTheme(jsonObj.optInt("IsGPApk") == 1);
                        result.itemList.add(themeItem);
                    }
                }
            } catch (Exception e) {
                result.getCsResult().setResultCode(8800);
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取主题列表及壁纸列表
     */
    private ServerResult worker_2002(ServerResultHeader serverResultHeader,
                                     HashMap<String, Object> reqParams) {
        // Fills one itemList with ThemeItems followed by Wallpapers, so consumers must tell the
        // two types apart by type.
        ServerResult result = new ServerResult();
        result.setCsResult(serverResultHeader);
        result.setResultCode(serverResultHeader.getResultCode());
        result.setResultMsg(serverResultHeader.getResultMessage());
        if (serverResultHeader.isRequestOK()
                && !TextUtils.isEmpty(serverResultHeader.getResponseJson())) {
            String json = serverResultHeader.getResponseJson();
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray themeArray = obj.optJSONArray("themelist");
                int recordCount = obj.optInt("recordcount");
                PageInfo pageInfo = new PageInfo();
                pageInfo.totalRecordNums = recordCount;
                result.setPageInfo(pageInfo);
                if (themeArray != null) {
                    for (int i = 0; i < themeArray.length(); i++) {
                        JSONObject jsonObj = themeArray.getJSONObject(i);
                        ThemeItem themeItem = new ThemeItem();
                        themeItem.setId(jsonObj.optString("ThemeId"));
                        themeItem.setName(jsonObj.optString("Name"));
                        themeItem.setHots(jsonObj.optInt("Hot"));
                        themeItem.setRating(jsonObj.optInt("Star"));
                        themeItem.setLargePostersUrl(jsonObj.optString("Icon"));
                        themeItem.setDescript(jsonObj.optString("Desc"));
                        themeItem.setDownloadUrl(jsonObj.optString("DownloadUrl"));
                        themeItem.setAPKTheme(jsonObj.optInt("IsGPApk") == 1);
                        result.itemList.add(themeItem);
                    }
                }

                // The wallpaper part runs only after all themes parsed; an exception in the theme
                // loop skips the wallpapers entirely.
                JSONArray pictureArray = obj.optJSONArray("piclist");
                if (pictureArray != null) {
                    // A ProtocolLauncher91 is initialised with mContext and an empty string only
                    // to supply headers to WallpaperWorker.parseWallpaper, and the headers are
                    // cleared once the loop ends.
                    ProtocolLauncher91 protocol = new ProtocolLauncher91();
                    protocol.initHeader(mContext, "");
                    for (int i = 0; i < pictureArray.length(); i++) {
                        // optJSONObject returns null for non-object entries, and the check below
                        // keeps such entries out of itemList.
                        JSONObject jsonObj = pictureArray.optJSONObject(i);
                        Wallpaper wallpaper = WallpaperWorker.parseWallpaper(
                                protocol.getHeaders(), jsonObj);
                        if (jsonObj != null) {
                            result.itemList.add(wallpaper);
                        }
                    }
                    protocol.getHeaders().clear();
                }
            } catch (Exception e) {
                result.getCsResult().setResultCode(8800);
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 拉取字体和充电锁屏列表
     */
    private ServerResult worker_2014(ServerResultHeader serverResultHeader, HashMap<String, Object> reqParams) {
        // Returns a mixed list of fonts and charge lockers from "ModuleList". Entries are chosen
        // by their "Type" code, and the total from "RecordCount" is stored in mTotalCount rather
        // than in a PageInfo.
        ServerResult result = new ServerResult();
        result.setCsResult(serverResultHeader);
        result.setResultCode(serverResultHeader.getResultCode());
        result.setResultMsg(serverResultHeader.getResultMessage());
        if (serverResultHeader.isRequestOK() && !TextUtils.isEmpty(serverResultHeader.getResponseJson())) {
            String json = serverResultHeader.getResponseJson();
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray itemsArray = obj.optJSONArray("ModuleList");
                result.mTotalCount = obj.optInt("RecordCount");
                if (itemsArray != null) {
                    for (int i = 0; i < itemsArray.length(); i++) {
                        JSONObject jsonObj = itemsArray.getJSONObject(i);
                        ModuleItem item = null;
                        // A missing "Type" becomes -1 and, like any code other than 80014 or
                        // 50003, produces no item; parseFont returning null is skipped too.
                        int type = jsonObj.optInt("Type", -1);
                        if (type == 80014) {
                            item = parseFont(jsonObj);
                        } else if (type == 50003) {
                            item = parseChargeLocker(jsonObj);
                        }
                        if (item != null) {
                            result.itemList.add(item);
                        }
                    }
                }
            } catch (Exception e) {
                // Here 8800 goes to the result's own code, not to the header, so callers checking
                // only getCsResult() still see the original code.
                result.setResultCode(8800);
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Builds a ModuleItem for a charge locker. Missing name and icon become the literal string
     * "null", and other strings default to empty. This is an instance method because it needs
     * mContext for the default author.
     */
    private ModuleItem parseChargeLocker(JSONObject o) {
        ModuleItem item = new ModuleItem();
        // "ModuleId" is read as text and parsed; a non-numeric value throws NumberFormatException,
        // which the calling worker catches, ending its whole parse with 8800.
        item.moduleId = Integer.parseInt(o.optString("ModuleId", "0"));
        item.moduleName = o.optString("Name", "null");
        item.themeId = o.optInt("ThemeId");
        item.previewSmallUrl = o.optString("Icon", "null");
        item.desc = o.optString("Desc", "");
        item.downloadUrl = o.optString("DownloadUrl", "");
        item.size = o.optLong("Size", 0);
        item.paletteColor = o.optString("ColorCode", "");
        item.author = o.optString("Author", "");
        item.downloadNum = o.optInt("DownloadNum", 0);
        item.stars = o.optInt("Star", 0);

        // 大图列表
        JSONArray previewBigArray = o.optJSONArray("Imgs");
        // Only the first big image is kept, and only when the array is non-empty; otherwise
        // previewBigUrl is left unset.
        if (previewBigArray != null && previewBigArray.length() > 0) {
            item.previewBigUrl = previewBigArray.optString(0);
        }

        // themeId为0时,以模块id作模块数据id
        if ("0".equals(String.valueOf(item.themeId))) {
            item.themeId = item.moduleId;
        }

        // An empty or missing author falls back to the application name string resource.
        if (TextUtils.isEmpty(item.author)) {
            item.author = mContext.getString(R.string.application_name);
        }
        return item;
    }

    private ServerResult worker_2026(ServerResultHeader rsh, HashMap<String, Object> reqParams) {
        // Parses only fonts from "ModuleList" without checking any type code; entries that
        // parseFont rejects with null are skipped.
        ServerResult result = new ServerResult();
        result.setCsResult(rsh);
        result.setResultCode(rsh.getResultCode());
        result.setResultMsg(rsh.getResultMessage());
        if (rsh.isRequestOK() && !TextUtils.isEmpty(rsh.getResponseJson())) {
            String json = rsh.getResponseJson();
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray fontArray = obj.optJSONArray("ModuleList");
                if (fontArray != null) {
                    for (int i = 0; i < fontArray.length(); i++) {
                        JSONObject jsonObj = fontArray.getJSONObject(i);
                        Font item = parseFont(jsonObj);
                        if (item != null) {
                            result.itemList.add(item);
                        }
                    }
                }
            } catch (Exception e) {
                result.getCsResult().setResultCode(8800);
                e.printStackTrace();
            }
        }
        return result;
    }

    private ServerResult worker_2015(ServerResultHeader rsh, HashMap<String, Object> reqParams) {
        // The body is a single module rather than a list, and its type is read from "TypeId"
        // instead of "Type". Codes other than 80014 and 50003 give an empty itemList without an
        // error.
        ServerResult result = new ServerResult();
        result.setCsResult(rsh);
        result.setResultCode(rsh.getResultCode());
        result.setResultMsg(rsh.getResultMessage());
        if (rsh.isRequestOK() && !TextUtils.isEmpty(rsh.getResponseJson())) {
            String json = rsh.getResponseJson();
            try {
                JSONObject jsonObj = new JSONObject(json);
                ModuleItem item = null;
                int type = jsonObj.optInt("TypeId", -1);
                if (type == 80014) {
                    item = parseFont(jsonObj);
                } else if (type == 50003) {
                    item = parseChargeLocker(jsonObj);
                }
                if (item != null) {
                    result.itemList.add(item);
                }
            } catch (Exception e) {
                // As in worker_2014, the error code goes to the result, not the header.
                result.setResultCode(8800);
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Static and never throws. It returns null for null input or for any exception while reading,
     * so callers only need a null check.
     */
    private static Font parseFont(JSONObject obj) {
        Font item = null;
        if (obj != null) {
            try {
                item = new Font();
                item.idOfFont = obj.optInt("ModuleId", -1);
                item.nameOfFont = obj.optString("Name", "");
                // isNull is true for both a missing key and JSON null, so either case yields ""
                // rather than the text "null" that optString would give for JSON null.
                item.styleOfFont = obj.isNull("FamilyResName") ? "" : obj.optString("FamilyResName");
                item.urlOfIcon = obj.optString("Icon", "");

                // getJSONArray throws when "Imgs" is missing or not an array, so a font without
                // images is rejected as null instead of lacking a preview.
                JSONArray previewArray = obj.getJSONArray("Imgs");
                if (previewArray != null && previewArray.length() > 0) {
                    item.urlOfPreview = previewArray.optString(0, "");
                }

                item.urlOfDownload = obj.optString("DownloadUrl", "");
                item.sizeAsString = obj.optString("Size", "");
                item.downloadNum = obj.optInt("DownloadNum", 0);
                // Any download count of 10 or less, including a missing one, is replaced with
                // 1025; for example 7 becomes 1025 while 11 stays 11.
                if (item.downloadNum <= 10) {
                    item.downloadNum = 1024 + 1;
                }

                JSONArray suppLangArray = obj.optJSONArray("SuppLang");
                if (suppLangArray != null && suppLangArray.length() > 0) {
                    // The array is sized to the JSON length and filled by index. A non-object
                    // entry throws, so the whole font becomes null rather than having a gap; with
                    // no "SuppLang", supportLanguage stays unset.
                    item.supportLanguage = new SuppLang[suppLangArray.length()];
                    for (int i = 0; i < suppLangArray.length(); i++) {
                        JSONObject jsonObj = suppLangArray.getJSONObject(i);
                        SuppLang lang = new SuppLang();
                        lang.tagId = jsonObj.optString("Tagid", "");
                        lang.tagName = jsonObj.optString("TagName", "");
                        item.supportLanguage[i] = lang;
                    }
                }
            } catch (Exception e) {
                item = null;
                e.printStackTrace();
            }
        }
        return item;
    }

    //拉取锁屏列表
    public ServerResult worker_2028(ServerResultHeader serverResultHeader, HashMap<String, Object> reqParams) {
        // Builds LSItem entries from "List", read with getJSONArray. A missing or non-array "List"
        // therefore raises an exception and sets 8800 instead of returning an empty result.
        ServerResult result = new ServerResult();
        result.setCsResult(serverResultHeader);
        result.setResultCode(serverResultHeader.getResultCode());
        result.setResultMsg(serverResultHeader.getResultMessage());
        if (serverResultHeader.isRequestOK() && !TextUtils.isEmpty(serverResultHeader.getResponseJson())) {
            String json = serverResultHeader.getResponseJson();
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray listArray = obj.getJSONArray("List");
                if (listArray != null && listArray.length() > 0) {
                    for (int i = 0; i < listArray.length(); i++) {
                        JSONObject jsonObj = listArray.optJSONObject(i);
                        LSItem item = new LSItem();
                        // "resId" falls back to -1, so an entry without an id stays in the list
                        // marked by -1 instead of being dropped.
                        item.idOfLockScreen = jsonObj.optInt("resId", -1);
                        item.urlOfIcon = jsonObj.optString("iconPath", "");
                        item.urlOfPreview = jsonObj.optString("previewUrl", "");
                        item.urlOfDownload = jsonObj.optString("downloadUrl", "");
                        result.itemList.add(item);
                    }
                }
            } catch (Exception e) {
                result.getCsResult().setResultCode(8800);
                e.printStackTrace();
            }
        }
        return result;
    }


}
