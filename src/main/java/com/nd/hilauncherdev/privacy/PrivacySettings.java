/*
 * Keeps the private zone's user settings in one SharedPreferences file named by PREFS_NAME. A
 * single instance, built from the first context passed to getInstance, offers typed getters and
 * setters for fixed keys, plus generic getPref/setPref pairs for any key. Every setter writes with
 * commit. Most named getters reopen the file through the context on each call, while the generic
 * methods use the prefs handle kept from construction; both reach the same file. The zone's hidden
 * state is also cached in a field at construction, and resetToDefaults rewrites a fixed set of
 * keys through the setters.
 */
package com.nd.hilauncherdev.privacy;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;

/**
 * 用户自定义配置信息
 */
public class PrivacySettings
{
    /**
     * Set on the first getInstance call and kept for the life of the process; later calls reuse it
     * whatever context they pass.
     */
    private static PrivacySettings instance;
    public static final String PREFS_NAME = "private_zone_config";

    /**
     * Keys under which values are stored in the PREFS_NAME file; those without a dedicated
     * accessor here go through the generic getPref/setPref methods.
     */
    public static final String KEY_PRIVACY_CUR_SETTING_ID = "key_privacy_cur_setting_id";
    public static final String KEY_ENABLE_PWD_VALIDATE = "settings_enable_pwd_validate";
    public static final String KEY_IS_LOCK_SCREEN_SHOW = "key_is_lock_screen_show";
    public static final String KEY_CUR_MODE_OWNER_ID = "key_cur_mode_owner_id";
    public static final String KEY_GUEST_MODE_SWITCH = "key_guest_mode_switch";
    public static final String KEY_HAS_SET_ADMIN_PWD = "key_has_set_admin_pwd";

    public static final String KEY_IS_KILLED = "key_is_killed";
    
    public static final String KEY_PWD_TYPE = "key_pwd_type";
    
    public static final String KEY_MI_MOBILE_SHOW_TIP = "key_mi_mobile_show_tip";

    public static final String KEY_NOTIFY_SWITCH = "key_notify_switch";
    public static final String KEY_NOTIFY_SOUND = "key_notify_sound";
    public static final String KEY_NOTIFY_VIBRATE = "key_notify_vibrate";
    public static final String KEY_NOTIFY_SMS_PREVIEW = "key_notify_sms_preview";
    public static final String KEY_NOTIFY_BAR = "key_notify_bar";

    public static final String KEY_FIRST_LAUNCH_PRIVATE_ZONE = "key_first_launch_private_zone";
    public static final String KEY_FIRST_USE_GUEST_MODE = "key_first_use_guest_mode";
    public static final String KEY_PRIVATE_ZONE_HIDE = "key_private_zone_hide" ;

    public static final String KEY_NOTIFY_SOUND_DETAIL = "key_notify_sound_detail";
    public static final String KEY_NOTIFY_SOUND_DETAIL_URI = "key_notify_sound_detail_uri";
    
    //通话相关
    public static final String KEY_IS_CALL_IN_PRIVACY = "key_is_call_in_privacy";
    public static final String KEY_OUTGOING_ADDRESS_BELONG = "key_outgoing_address_belong";
    public static final String KEY_INCOMING_ADDRESS_BELONG = "key_incoming_address_belong";
    public static final String KEY_SHOULD_DEL_LATEST_CALLLOG = "key_should_del_latest_calllog";
    public static final String KEY_PRIVACY_LEVEL = "key_privacy_level";
    
    //自动回复短信
    public static final String KEY_AUTO_REPLY_SMS_SWITCH = "key_auto_reply_sms_switch";
    /**
     * resetToDefaults stores this as a string, so it has to be read back with getPrefString;
     * getPrefInt on it would throw ClassCastException.
     */
    public static final String KEY_AUTO_REPLY_SMS_CONTENT_INDEX = "key_auto_reply_sms_content_index";
    public static final String KEY_AUTO_REPLY_SMS_CONTENT = "key_auto_reply_sms_content";
    public static final String KEY_AUTO_REPLY_SMS_CUSTOM_CONTENT = "key_auto_reply_sms_custom_content";

    /**
     * Kept for the named getters and setters, which reopen the preferences file through it on
     * every call.
     */
    private Context context;

    /**
     * Opened once in the constructor; the generic getPref/setPref methods and the hidden flag use
     * it.
     */
    private SharedPreferences prefs;

    /**
     * 私密空间是否处于隐藏状态
     */
    private boolean privateZoneHidden = false;

    private PrivacySettings(Context context)
    {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The hidden flag is read from disk only here; after this, isPrivateZoneHidden answers
        // from the field.
        privateZoneHidden = prefs.getBoolean(KEY_PRIVATE_ZONE_HIDE, false);
    }

    /**
     * Returns the stored instance when one exists; otherwise it builds one from the given context,
     * which that instance keeps.
     */
    public static PrivacySettings getInstance(Context context)
    {
        if (instance != null)
            return instance;
        instance = new PrivacySettings(context);
        return instance;
    }

    /**
     * 标识用户私密空间设置，默认值为-1
     */
    public int getCurSettingId()
    {
        // Reads from the file on each call, so a value written through the generic setters shows
        // up here at once.
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(KEY_PRIVACY_CUR_SETTING_ID, -1);
    }

    public void setCurSettingId(int curSettingId)
    {
        final SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // commit blocks until the write reaches disk and returns whether it succeeded; that result
        // is dropped here and in every other setter.
        preferences.edit().putInt(KEY_PRIVACY_CUR_SETTING_ID, curSettingId).commit();
    }

    /**
     * 是否启用密码验证，默认不启用密码验证
     */
    public boolean isEnablePwdValidate()
    {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_ENABLE_PWD_VALIDATE, false);
    }

    public void setEnablePwdValidate(boolean enable)
    {
        final SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(KEY_ENABLE_PWD_VALIDATE, enable).commit();
    }

    public boolean isLockScreenShow()
    {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_IS_LOCK_SCREEN_SHOW, false);
    }

    public void setLockScreenShow(boolean show)
    {
        final SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(KEY_IS_LOCK_SCREEN_SHOW, show).commit();
    }

    /**
     * 当前模式所属用户ID，默认-1
     */
    public long getCurModeOwnerId()
    {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getLong(KEY_CUR_MODE_OWNER_ID, -1l);
    }

    /**
     * 设置当前模式所属用户ID
     *
     * @param ownerId 用户ID
     */
    public void setCurModeOwnerId(long ownerId)
    {
        final SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences.edit().putLong(KEY_CUR_MODE_OWNER_ID, ownerId).commit();
    }
    
    public void setPrefString(String key,String value){
    	// Generic setters write through the cached prefs handle. A key given here can overwrite
    	// any named setting, including the hidden flag on disk, without updating the cached field.
    	prefs.edit().putString(key, value).commit();
    }
    
    public String getPrefString(String key,String defaultValue){
    	// The default is returned only when the key is missing; a key that holds another type
    	// makes the typed getter throw ClassCastException.
    	return prefs.getString(key, defaultValue);
    }
    
    public void setPrefBoolean(String key,boolean value){
    	prefs.edit().putBoolean(key, value).commit();
    }
    
    public boolean getPrefBoolean(String key,boolean defaultValue){
    	return prefs.getBoolean(key, defaultValue);
    }
    
    public void setPrefInt(String key,int value){
    	prefs.edit().putInt(key, value).commit();
    }
    
    public int getPrefInt(String key,int defaultValue){
    	return prefs.getInt(key, defaultValue);
    }
    
    public void setPrefLong(String key,long value){
    	prefs.edit().putLong(key, value).commit();
    }
    
    public long getPrefLong(String key,long defaultValue){
    	return prefs.getLong(key, defaultValue);
    }
    
    public void setPrefFloat(String key,float value){
    	prefs.edit().putFloat(key, value).commit();
    }
    
    public float getPrefFloat(String key,float defaultValue){
    	return prefs.getFloat(key, defaultValue);
    }

    //---------通话相关设置-------------------
    public boolean isCallInPrivacy()
    {
        final SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_IS_CALL_IN_PRIVACY, false);
    }

    public void setCallInPrivacy(boolean callInPrivacy)
    {
        final SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(KEY_IS_CALL_IN_PRIVACY, callInPrivacy).commit();
    }

    public void setOutgoingAddressBelong(long outgoingNumberBelong)
    {
        final SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences.edit().putLong(KEY_OUTGOING_ADDRESS_BELONG, outgoingNumberBelong).commit();
    }

    /**
     * 固定返回1，不读取已保存的值
     */
    public long getOutgoingAddressBelong()
    {
    	return 1l;
    }

    public void setIncomingAddressBelong(long incomingNumberBelong)
    {
        final SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences.edit().putLong(KEY_INCOMING_ADDRESS_BELONG, incomingNumberBelong).commit();
    }

    /**
     * 固定返回1，不读取已保存的值
     */
    public long getIncomingAddressBelong()
    {
    	return 1l;
    }

    public boolean isShouldDelLatestCalllog()
    {
        final SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_SHOULD_DEL_LATEST_CALLLOG, false);
    }

    public void setShouldDelLatestCalllog(boolean shouldDelLatest)
    {
        final SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(KEY_SHOULD_DEL_LATEST_CALLLOG, shouldDelLatest).commit();
    }

    public void setPrivacyLevel(int level)
    {
        final SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences.edit().putInt(KEY_PRIVACY_LEVEL, level).commit();
    }

    /**
     * 固定返回1，不读取已保存的值
     */
    public int getPrivacyLevel()
    {
    	return 1;
    }

    //---------自动回复短信设置-----------------
    public boolean isAutoReplySmsSwitch()
    {
        // Reads false when the key is missing; resetToDefaults writes it back to false through
        // setPrefBoolean.
        final SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_AUTO_REPLY_SMS_SWITCH, false);
    }

    public void resetToDefaults(){
        // Only the keys written below are reset. The hidden flag, the admin password and password
        // type keys, the lock screen flag and the call keys other than the privacy level keep
        // their stored values.
        long curSettingId = this.getCurSettingId();

        // 私密空间通知设置
        this.setPrefBoolean(PrivacySettings.KEY_NOTIFY_SWITCH, true);
        this.setPrefBoolean(PrivacySettings.KEY_NOTIFY_SMS_PREVIEW, false);
        this.setPrefBoolean(PrivacySettings.KEY_NOTIFY_BAR, true);
        this.setPrefBoolean(PrivacySettings.KEY_NOTIFY_SOUND, false);
        this.setPrefBoolean(PrivacySettings.KEY_NOTIFY_VIBRATE, true);

        // 短信自动回复设置
        this.setPrefBoolean(PrivacySettings.KEY_AUTO_REPLY_SMS_SWITCH, false);
        this.setPrefString(PrivacySettings.KEY_AUTO_REPLY_SMS_CONTENT_INDEX, "0");
        this.setPrefString(PrivacySettings.KEY_AUTO_REPLY_SMS_CONTENT, "");
        this.setPrefString(PrivacySettings.KEY_AUTO_REPLY_SMS_CUSTOM_CONTENT, "");

        // 其他设置
        this.setPrefBoolean(PrivacySettings.KEY_GUEST_MODE_SWITCH, false);
        this.setPrefBoolean(PrivacySettings.KEY_FIRST_LAUNCH_PRIVATE_ZONE, true);
        this.setPrefBoolean(PrivacySettings.KEY_FIRST_USE_GUEST_MODE, true);
        // Stores the system's default notification sound as a URI string; KEY_NOTIFY_SOUND_DETAIL
        // itself is not reset.
        this.setPrefString(PrivacySettings.KEY_NOTIFY_SOUND_DETAIL_URI, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString());

        // Copies the int setting id read at the start, widened to long, into the owner id; with
        // nothing saved, -1 becomes the owner id.
        this.setCurModeOwnerId(curSettingId);
        this.setEnablePwdValidate(false);

        // Only the stored value changes to -1; getPrivacyLevel still reports 1.
        this.setPrivacyLevel(-1);
    }

    /**
     * 私密空间是否处于隐藏状态
     */
    public boolean isPrivateZoneHidden()
    {
        // Answers from the cached field, so after construction only setPrivateZoneHidden changes
        // what it reports.
        return privateZoneHidden;
    }

    /**
     * 设置私密空间隐藏状态
     */
    public void setPrivateZoneHidden(boolean privateZoneHidden)
    {
        this.privateZoneHidden = privateZoneHidden;
        // The field is updated before the write, so the in-memory state changes even if commit
        // fails.
        prefs.edit().putBoolean(KEY_PRIVATE_ZONE_HIDE, privateZoneHidden).commit();
    }

}
