/*
 * Turns theme-shop wallpaper responses into ServerResult objects holding Wallpaper or WpCategory
 * items. The constructor builds the protocol header map once and keeps it in mParameter. Each
 * wallpaper parsed by the list and detail workers passes through parseWallpaper, which appends
 * those headers to the preview and download URLs. Business codes 4002, 4008 and 4009 reuse the
 * 4003 list parser. 2002 reads a lower-case list with a total count, 4004 parses a single
 * wallpaper and also posts it on the Rx bus, and 4007 reads category totals; each worker copies
 * the header's code and message first and swallows JSON errors.
 */
package com.dalneno.android.launcher91.themeshop.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dalneno.android.launcher91.themeshop.wp.model.Wallpaper;
import com.dalneno.android.launcher91.themeshop.wp.model.WpCategory;
import com.dalneno.http.exception.ProtocolException;
import com.dalneno.http.model.ServerResult;
import com.dalneno.http.model.ServerResultHeader;
import com.dalneno.http.protocol.IProtocol;
import com.dalneno.http.protocol.ProtocolLauncher91;
import com.dalneno.http.worker.Abstract91LauncherWorker;
import com.nd.hilauncherdev.rxjava.RxBusHolder;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperWorker extends Abstract91LauncherWorker {
	
	/**
	 * Headers are built here, before any worker runs; if initHeader throws, mParameter stays null
	 * and URLs get no extra parameters.
	 */
	public WallpaperWorker(Context ctx) {
		super(ctx);
		try {
			IProtocol protocol = new ProtocolLauncher91();
			protocol.initHeader(ctx, "");
			mParameter = protocol.getHeaders();
		} catch (ProtocolException e) {
			e.printStackTrace();
		}
	}
	
	public WallpaperWorker(Context ctx, int businessCode) {
		// Delegating to this(ctx) builds the headers before the business code is set, so both
		// constructors leave mParameter in the same state.
		this(ctx);
		setBusinessCode(businessCode);
	}
	
	@Override
	public String getUrl() {
		// For business code 4003 the path ends in /wallpaperaction/4003.
		return "http://themeshop.example/action.ashx/wallpaperaction/" + mBusinessCode;
	}

    private ServerResult worker_4002(ServerResultHeader result, HashMap requestParamMap) {
        // This response has the same shape as 4003, so the whole parse is delegated.
        return worker_4003(result, requestParamMap);
    }

	private ServerResult worker_4003(ServerResultHeader result, HashMap requestParamMap) {
		// 数据解析
		ServerResult serverResult = new ServerResult();
		serverResult.setResultCode(result.getResultCode());
		serverResult.setResultMsg(result.getResultMessage());
		if (result.isRequestOK() && !TextUtils.isEmpty(result.getResponseJson())) {
			try {
				// 将result内容赋给json对象
				JSONObject json = new JSONObject(result.getResponseJson());
                /* 是否是最后一页 0不是 1是*/
                int atlast=json.optInt("AtLastPage", 0);
                // Only the value 1 marks the last page; 0, a missing key or any other number such
                // as 2 gives false.
                serverResult.atLastPage=atlast==1?true:false;
				// 获取json对象中的结果
				JSONArray picListArray = json.optJSONArray("PicList");
				JSONObject picObj = null;
				// Null or non-object entries are skipped; a missing "PicList" leaves the list
				// empty, with atLastPage already set.
				if (picListArray != null && picListArray.length() > 0) {
					for (int i = 0; i < picListArray.length(); i++) {
						picObj = picListArray.optJSONObject(i);
						if (picObj != null) {
		                    Wallpaper wallpaper = parseWallpaper(mParameter, picObj);
							// add to list.
		                    serverResult.itemList.add(wallpaper);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return serverResult;
	}

	private ServerResult worker_2002(ServerResultHeader result, HashMap requestParamMap) {
		// 数据解析
		ServerResult serverResult = new ServerResult();
		serverResult.setResultCode(result.getResultCode());
		serverResult.setResultMsg(result.getResultMessage());
		if (result.isRequestOK() && !TextUtils.isEmpty(result.getResponseJson())) {
			try {
				// 将result内容赋给json对象
				JSONObject json = new JSONObject(result.getResponseJson());
				// 获取总数
				serverResult.mTotalCount = json.optInt("picrecordcount", 0);
				// 获取json对象中的结果
				JSONArray picListArray = json.optJSONArray("piclist");
				JSONObject picObj = null;
				if (picListArray != null && picListArray.length() > 0) {
					for (int i = 0; i < picListArray.length(); i++) {
						picObj = picListArray.optJSONObject(i);
						if (picObj != null) {
                            Wallpaper wallpaper = parseWallpaper(mParameter, picObj);
							// add to list.
                            serverResult.itemList.add(wallpaper);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return serverResult;
	}

    /**
     * Each header key is appended as a query parameter in HashMap iteration order, and values are
     * cast to String. With a null map the URL is returned as given.
     */
    private static String appendParameter(HashMap parameter, String preview) {
        if (parameter != null) {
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
     * The method is static and takes the header map as an argument, so it needs no worker
     * instance; a null map leaves URLs unchanged, and a null object returns null.
     */
    public static Wallpaper parseWallpaper(HashMap parameter, JSONObject jsonItem) {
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
        // No fallback is given for FBStatName, so a missing key yields an empty string.
        wallpaper.fbStateName = jsonItem.optString("FBStatName");
        // Counts of 10 or fewer, including a missing DownNumber read as 0, become 1025; a count of
        // 11 is kept.
        if (wallpaper.downloadNum<=10) {
            wallpaper.downloadNum=1*1025;
        }
        wallpaper.urlOfPreview = appendParameter(parameter, wallpaper.urlOfPreview);
        wallpaper.urlOfDownload = appendParameter(parameter, wallpaper.urlOfDownload);

        // The category comes from fields of the same flat object; AndroidPic wins, and CategoryPic
        // is used only when AndroidPic is empty or missing.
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
	 * This header map is built in the constructor and read by every worker that parses wallpapers;
	 * it is null if header setup failed.
	 */
	private HashMap mParameter;

	/** 壁纸详情接口 */
	private ServerResult worker_4004(ServerResultHeader result, HashMap requestParamMap) {
		ServerResult serverResult = new ServerResult();
		serverResult.setResultCode(result.getResultCode());
		serverResult.setResultMsg(result.getResultMessage());
		// 数据解析
		if (result.isRequestOK() && !TextUtils.isEmpty(result.getResponseJson())) {
			try {
				JSONObject json = new JSONObject(result.getResponseJson());
				// The whole response object is one wallpaper, not a list.
				Wallpaper wallpaper = parseWallpaper(mParameter, json);
                // The same instance is both added to the list and posted on the bus, and posting
                // happens only if JSON parsing succeeded.
                serverResult.itemList.add(wallpaper);
                //返回详情结果
                RxBusHolder.getInstance().post(wallpaper);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return serverResult;
	}

	/** 获取分类总数接口 */
	private ServerResult worker_4007(ServerResultHeader result, HashMap requestParamMap) {
		ServerResult serverResult = new ServerResult();
		serverResult.setResultCode(result.getResultCode());
		serverResult.setResultMsg(result.getResultMessage());

		// 数据解析
		if (result.isRequestOK() && !TextUtils.isEmpty(result.getResponseJson())) {
			try {
				JSONObject json = new JSONObject(result.getResponseJson());
				// getJSONArray throws if "catelist" is missing, and getJSONObject throws on a
				// non-object entry; either is caught, keeping only the categories added before the
				// error.
				JSONArray categoryArray = json.getJSONArray("catelist");
				JSONObject categoryJson = null;
				if (categoryArray != null ) {
					for (int i = 0; i < categoryArray.length(); i++) {
						categoryJson = categoryArray.getJSONObject(i);
						int totalCount = categoryJson.optInt("Count", 0);
						// Categories with a Count of 0, or with no Count at all, are left out of
						// the result.
						if(totalCount != 0) {
							WpCategory category = new WpCategory();
							category.totalCount = totalCount;
							category.id = categoryJson.optInt("CateId", 0);
							category.name = categoryJson.optString("CategoryName", "");
					        category.previewIconUrl = categoryJson.optString("IconAndroid", "");
					        // IconAndroid is preferred, and Icon is the fallback when it is empty
					        // or absent.
					        if (TextUtils.isEmpty(category.previewIconUrl)) {
					            category.previewIconUrl = categoryJson.optString("Icon", "");
					        }
							serverResult.itemList.add(category);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return serverResult;
	}

    private ServerResult worker_4009(ServerResultHeader result, HashMap requestParamMap) {
        // This response is parsed exactly like 4003, including the AtLastPage flag.
        return worker_4003(result, requestParamMap);
    }

    private ServerResult worker_4008(ServerResultHeader result, HashMap requestParamMap) {
        // This response also shares the 4003 parse.
        return worker_4003(result, requestParamMap);
    }
}
