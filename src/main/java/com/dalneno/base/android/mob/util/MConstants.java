/*
 * Shared numeric and string constants: integer flags for booleans, camera, screen and power state,
 * header key names, timeouts, download status and retry limits, and byte-size units. Everything is
 * static except taskOverdue, which is an instance field, so each MConstants object carries its own
 * copy.
 */
package com.dalneno.base.android.mob.util;

/**
 * The annotation only silences unused-member warnings; it changes no behaviour.
 */
@SuppressWarnings({"unused"})
public class MConstants {

	// inter true
	public static final int INTER_BOOLEAN_TRUE = 1;
	// inter false
	public static final int INTER_BOOLEAN_FALSE = 0;

	/**
	 * id和版本号相等，标识未下载任何资源
	 */
	public static final int NONE_ID = -49;
	/**
	 * 版本号，标识当前资源未下载完成
	 */
	public static final int NONE_VER_CODE = -49;
	/**
	 * 联网不下载
	 */
	public static final String NONE_STRING_ID = "-49";

	/**
	 * 不支持摄像头
	 */
	public static final int CAMERA_DISABLE = 0;
	/**
	 * 支持摄像头
	 */
	public static final int CAMERA_ENABLE = 1;

	// The screen and power pairs number their states in opposite directions: 2 means screen on but
	// power disconnected, so 1 and 2 are not one shared on/off code.
	public static final int PHONE_SCREEN_ON = 2;
	public static final int PHONE_SCREEN_OFF = 1;

	public static final int PHONE_POWER_CONNECTED = 1;
	public static final int PHONE_POWER_DISCONNECTED = 2;

	public static final String H_DOWNLOAD_PARTIAL = "partial";
	public static final String H_CLIENT_VERSION = "clientvname";
	public static final String H_CLIENT_VERSIONCODE = "clientvcode";
	public static final String H_CLIENT_SINFORMATION = "clientsinformation";
	/** CPU架构 **/
	public static final String H_ABI = "abi";
	/** 网络运营商 **/
	public static final String H_IMSI = "imsi";
	/** 硬件型号 **/
	public static final String H_MODEL = "model";
	/** 系统版本 **/
	public static final String H_DEVICE = "device";
	/** 手机分辨率 **/
	public static final String H_RESOLUTION = "resolution";
	/** 客户端MAC地址 **/
	public static final String H_MAC = "mac";
	/** 客户端开发平台标识 **/
	public static final String H_SDK_VERSION = "sdkversion";
	/** 手机DENSITY **/
	public static final String H_DENSITY = "density";
	/** 当前登录网络状态 **/
	public static final String H_NET_TYPE = "nettype";
	/** 当前登录网络类型 **/
	public static final String H_NET_CODE = "netcode";

	public static final String H_POST_COMPRESS = "post-gzip";
	public static final String H_ACCEPT_ENCODING = "Accept-Encoding";
	public static final String IMAGE_GLIDE_CACHE_DIR = "image/glide_cache";
	public static final String H_SESSION_ID = "sessionid";

	/** 应用请求参数加密秘钥 **/
	public static final String COMMON_DES_KEY = "YOUR_KEY";

	public static final String ARG_H_ENCODING = "gzip";
	
	public static final String SIGN_FACTOR = "SIGN_KEY";

	/**
	 * 1024
	 */
	public static final int KB = 1024;

	/***
	 * 1024 * 1024
	 * */
	public static final int MB = 1024 * KB;

	/**
	 * 增量更新失败处理 sd卡满
	 */
	public static final int SDCARD_FULL_FAILURE = 2;
	 /**
	 * 增量更新失败处理 --签名验证错误
	 */
    public static final int CHECK_FILE_ATTRIBUTES_ERROR = 4;
	
	/**
	 * default conn timeout
	 */
	public static final int DEFAULT_CONNECTION_TIMEOUT = 20000;

	/**
	 * default so timeout
	 */
	public static final int DEFAULT_SO_TIMEOUT = 20000;

	/**
	 * default resource download conn timeout
	 */
	public static final int DEFAULT_RESOURCE_DOWNLOAD_CONNECTION_TIMEOUT = 45000;

	/**
	 * default resource download so timeout
	 */
	public static final int DEFAULT_RESOURCE_DOWNLOAD_SO_TIMEOUT = 45000;

	/**
	 * 移动资源下载so timeout
	 */
	public static final int WAP_RESOURCE_DOWNLOAD_SO_TIMEOUT = 60000;

	/** 下载任务完成 **/
	public static final int DOWNLOAD_SUCCESS = 0;

	/** 下载失败 **/
	public static final int DOWNLOAD_FAILURE = 1;

	/** 暂停下载 **/
	public static final int DOWNLOAD_PAUSE = 3;

	/**
	 * 增量更新自动重试次数
	 */
	public static final int MAX_DOWNLOAD_AUTO_RETRY_COUNT = 2;

	public static final int RUNNING_TASK_MAX_SIZE = 3;

	// PARTIAL_YES and PARTIAL_NO use the same 1/0 convention as INTER_BOOLEAN_TRUE and
	// INTER_BOOLEAN_FALSE.
	public static final int PARTIAL_YES = 1;

	public static final int PARTIAL_NO = 0;

	public static final String DEFAULT_PRIVATE_DB_DIR_NAME = "databases";

	// The long literals keep the product in long arithmetic: 60 × 60 × 1000 = 3,600,000. Being
	// non-static, it can differ per instance.
	public long taskOverdue = 60L * 60L * 1000L;

	// 15 × 60 × 1000 = 900,000; unlike taskOverdue this is a static constant.
	public static final long maxContextReinit = 15L * 60L * 1000L;

	// 10 × MB = 10 × 1,048,576 = 10,485,760 bytes; the int MB is widened to long here.
	public static final long MIN_BS_STORE_SPACE = 10 * MB;

	/**
	 * 仅仅是发送请求用
	 */
	public static final int UNKNOW = -999;
}
