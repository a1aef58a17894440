package com.nd.hilauncherdev.settings.assit;

/**
 * 锁屏相关的接口
 * 
 */
public class LockIntentKeys {

	public static final String LOCK_PACKAGE = "com.nd.android.pandalock";
	
	// Intent action - 触发锁屏设置service
    public static final String LOCK_ACTION = "com.nd.android.pandahome.lock";
    // Intent action - 触发锁屏设置service（手机设置）
    public static final String LOCK_HOME_ACTION = "com.nd.android.pandahome.lock.home";
    
    // Extra keys
    public static final String EXTRA_PACK = "_pack";
    /**
     * Holds an int array of action codes, not a single int, so several actions can travel in one
     * intent.
     */
    public static final String EXTRA_ACTIONS = "_actions"; // Action列表
    public static final String EXTRA_TYPE = "_type";
    public static final String EXTRA_IMAGE_DATA = "_image_data";
    public static final String EXTRA_IMAGE_URI = "_image_uri";
    
    // 默认行为
    public static final int ACTION_NONE = 0;
    /**
     * The default-action codes and the extra-action codes reuse the same numbers (1 is both
     * ACTION_UNLOCK and ACTION_ENABLE_FLAG), so a code only has meaning within its own group.
     */
    public static final int ACTION_UNLOCK = 1; //移除锁设置
    public static final int ACTION_RESET = 2; //重置
    
    // Extra Action - enable/disable flag
    public static final int ACTION_ENABLE_FLAG = 1;
    // Extra Action - lock wallpaper
    public static final int ACTION_SET_IMAGE = 2;
    public static final int ACTION_SET_IMAGE_URI = 3;
    public static final int ACTION_CLEAR_IMAGE = 3;
    // Extra Action - lock screen on/off
    public static final int ACTION_ENABLE = 4;
    public static final int ACTION_DISABLE = 5;
    
    // Lock type
    // Extra Action - plain password lock
    public static final int ACTION_CODE_PLAIN = 1;
}
