/*
 * Shared constants for the scene shop, in groups: JSON keys for server responses, intent extra and
 * broadcast action names, and file paths inside a scene package. It also holds state and type
 * codes, request parameter values, the request URL format and two display colors. The class only
 * holds static values and cannot be instantiated.
 */
package com.nd.hilauncherdev.scene.shop;

import android.graphics.Color;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

public class SceneColors {
	
	//JSON KEYS
	/**
	 * 记录总数的key
	 */
	/** 情景缩略图的缓存目录 */
	public static final String THUMB_CACHE_DIR = com.nd.hilauncherdev.datamodel.AppContext.BASE_DIR + "/caches/scene/";

	/**
	 * JSON keys are matched case-sensitively, so these strings must match the server's field names
	 * exactly.
	 */
	public static final String KEY_RECORD_COUNT = "recordCount";
	/**
	 * 记录数组的key
	 */
	public static final String KEY_ITEMS = "items";
	
	/**
	 * 资源ID的json key
	 */
	public static final String KEY_RES_ID = "resId";
	/**
	 * 资源名称的json key
	 */
	public static final String KEY_RES_NAME = "resName";
	/**
	 * 缩略图的json key
	 */
	public static final String KEY_THUMB = "thumb";
	/**
	 * 描述的json key
	 */
	public static final String KEY_RES_DESC = "resDesc";	
	/**
	 * 预览图的json key
	 */
	public static final String KEY_PREVIEW = "preview";	
	/**
	 * 类型的json key
	 */
	public static final String KEY_TYPE = "type";
	/**
	 * 包名的json key
	 */
	public static final String KEY_PACK_NAME = "packName";
	/**
	 * apt的json key
	 */
	public static final String KEY_APT = "apt";
	
	/**
	 * scene.xml文件名称
	 */
	public static final String SCENE_XML_FILE_NAME = "scene.xml";
	/**
	 * 缩略图文件的路径
	 */
	public static final String THUMBNAIL_PATH = "res/drawable/thumbnail.b";
	/**
	 * 预览图文件的路径格式化字符串
	 */
	public static final String PREVIEW_PATH_FORMAT = "res/drawable/preview%s.b";
	
	/**
	 * Kept as a String so it can be compared directly with string scene ids through equals.
	 */
	public static final String INVALID_ID = "-1";
	
	/**
	 * Intent extra names and preview type values passed between the shop screens; changing a name
	 * breaks any sender or receiver still using the old one.
	 */
	public static final String EXTRA_DEFAULT_THUMB_PATH = "scene_default_thumb_path";
	public static final String EXTRA_PREVIEW_TYPE = "scene_preview_type";
	public static final int PREVIEW_TYPE_1 = 1;
	public static final int PREVIEW_TYPE_2 = 2;
	
	//预览传递参数
	public static final String EXTRA_PREVIEW_PATH = "scene_preview_path";
	/**
	 * These extra names are separate literals from the JSON keys, so renaming one set does not
	 * affect the other.
	 */
	public static final String EXTRA_PREVIEW_RES_ID_LIST = "extra_preview_resouce_id_list";
	public static final String EXTRA_PREVIEW_PIC_NAME_LIST = "extra_preview_pic_name_list";
	public static final String EXTRA_PACKAGE_NAME = "extra_package_name";
	public static final String EXTRA_PREVIEW_CURRENT_SCREEN = "scene_preview_current_screen";
	//scene_theme_id当前主题的id
	public static final String EXTRA_THEME_ID = "scene_theme_id";
	
	
	
	/**
	 * 主题ID
	 */
	public static final String KEY_SCENE_ID = "sceneId";
	
	
	/**
	 * JSON key, distinct from EXTRA_THEME_ID, which is the intent extra "scene_theme_id".
	 */
	public static final String KEY_THEME_ID = "themeId";
	
	/**
	 * 状态
	 */
	public static final String KEY_STATE = "state";
	/**
	 * 文件路径
	 */
	public static final String KEY_FILE_PATH = "filePath";
	/**
	 * 安装路径
	 */
	public static final String KEY_INSTALL_PATH = "installPath";
	/**
	 * 下载进度的key
	 */
	public static final String KEY_PROGRESS = "progress";
	
	/**
	 * Key for the installed flag, stored under the literal "installed".
	 */
	public static final String KEY_INSTALLED = "installed";
	
	//主题状态
	public static final int STATE_1 =1;
	/**
	 * State codes are not a contiguous range: 1 to 5 and then 33 and 34, so checks must compare
	 * exact values rather than bounds.
	 */
	public static final int STATE_2 =2;
	public static final int STATE_3 =3;
	public static final int STATE_4 =4;
	public static final int STATE_5 =5;
	public static final int STATE_33 =33;
	public static final int STATE_34 =34;
	
	
	//---------------startActivity--------------------
	public static final String EXTRA_DETAIL_SINGLE = "detail_single";
	
	//--------------scene shop broadcast--------------------------
	public static final String SCENE_LIST_REFRESH_ACTION = "com.nd.hilauncherdev.scene.list.refresh";
	
	//Intent传递信息key值
	public static final String DETAIL_SCENE_ID_KEY = "sceneId";
	/**
	 * These intent keys hold the same strings as KEY_SCENE_ID and KEY_RES_ID, but they are
	 * separate constants, so changing one pair does not change the other.
	 */
	public static final String DETAIL_RES_ID_KEY = "resId";
    public static final String DETAIL_SCENE_NAME_KEY = "sceneName";
	
	//---------------store information--------------------
	//下载文件的url
	public static final String KEY_DOWNLOAD_URL = "downloadUrl";
	//下载文件的安装类型
	public static final String KEY_INSTALL_TYPE = "installType";
	//下载文件保存的key
	public static final String KEY_FILE_NAME = "fileName";
	
	//---------------shop page intent action-----------------
	/**
	 * 打开商店首页的intent action
	 */
	public static final String ACTION_SHOP_PAGE = "com.nd.hilauncherdev.scene.shop.page";
	
	//------------------scene type----------------------------
	public static final int SCENE_TYPE_0 = 0;
	/**
	 * Scene type codes 0 and 1.
	 */
	public static final int SCENE_TYPE_1 = 1;
	
	//--------------status receiver---------------------------
	/**
	 * 按主题ID刷新详情状态的intent action
	 */
	public static final String ACTION_DETAIL_SCENE_ID = "com.nd.hilauncherdev.scene.shop.detail.sceneId";
	/**
	 * 按资源ID刷新详情状态的intent action
	 */
	public static final String ACTION_DETAIL_RES_ID = "com.nd.hilauncherdev.scene.shop.detail.resId";
	/**
	 * 主题已应用
	 */
	public static final String ACTION_APPLIED = "com.nd.hilauncherdev.scene.shop.applied";
	/**
	 * 主题已删除
	 */
	public static final String ACTION_DELETE = "com.nd.hilauncherdev.scene.shop.delete";
	/**
	 * 请求数据返回通知
	 */
	public static final String ACTION_REQUESTED = "com.nd.hilauncherdev.scene.shop.requested";
	/**
	 * 请求数据返回通知,当前已经返回了所有记录
	 */
	public static final String ACTION_REQUESTED_REACH_LAST_PAGE = "com.nd.hilauncherdev.scene.shop.requested.reach.last.page";
	/**
	 * 下载状态
	 */
	public static final String ACTION_DOWNLOAD_STATE = "com.nd.hilauncherdev.scene.shop.download.state";
	
	/**
	 * 关闭主题菜单
	 */
	public static final String ACTION_TOP_MENU_DISMISS = "com.nd.hilauncherdev.scene.top.menu.dismiss";
	
	//请求参数
	public static final String VALUE_1 = "1";
	/**
	 * Request parameter values are kept as strings; TFV_VALUE is also appended into
	 * SCENE_ACTION_URL when the class is initialized.
	 */
	public static final String VALUE_2 = "2";
	public static final String VALUE_3 = "3";
	public static final String VALUE_4 = "4";
	public static final String TFV_VALUE = "40000";
	
	//common
	public static final int INT_ZERO = 0;
	/**
	 * The Msg, Code and Result keys are capitalized, unlike the camelCase keys, and lookups must
	 * use this exact case.
	 */
	public static final String KEY_MSG = "Msg";
	public static final String SUCCESS_VALUE = "success";
	public static final String KEY_CODE = "Code";
	public static final String KEY_RESULT = "Result";
	public static final String KEY_IDENTIFIER = "identifier";
	public static final String KEY_IMG_PREFIX = "imgPrefix";
	public static final String KEY_AT_LAST_PAGE = "atLastPage";
	public static final String KEY_PAGE_INDEX = "pageIndex";
	public static final String KEY_PAGE_SIZE ="pageSize";
	public static final String KEY_PAGE_COUNT = "pageCount";
	
	//Online action request url pattern
	public static final String PID_PARAM = LauncherConstants.PID+"";
	/**
	 * Format string with one %s for the action name: String.format(SCENE_ACTION_URL, "x") fills in
	 * "x" as the action parameter. The pid comes from LauncherConstants.PID, mt is fixed at 4, and
	 * tfv comes from TFV_VALUE; all are fixed once the class is initialized.
	 */
	public static final String SCENE_ACTION_URL = "http://scene.example/soft/scene.aspx?action=%s&pid="+PID_PARAM+"&mt=4&tfv="+TFV_VALUE;
	/**
	 * Alias of LauncherImageUtil.CACHES_HOME_MARKET, resolved when this class is initialized.
	 */
	public static final String CACHE_HOME_MARKET_DIR = LauncherImageUtil.CACHES_HOME_MARKET;
	
	//Resources colors
	public static final int COLOR_PRIMARY = Color.rgb(30, 131, 223);
	/**
	 * Color.rgb packs fully opaque ARGB ints, so these values can be passed straight to Android
	 * color setters.
	 */
	public static final int COLOR_GREEN = Color.rgb(1, 204, 0);
	
	
	/**
	 * Private constructor, so the class cannot be instantiated.
	 */
	private SceneColors() { }

}
