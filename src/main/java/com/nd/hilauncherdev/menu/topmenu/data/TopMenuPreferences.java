/*
 * Wraps a private SharedPreferences file that holds top-menu bookkeeping: the day of the last
 * resource fetch, the last sign and game request times, the banner position, paging and
 * timestamps, and the list of dismissed festival item ids. The single instance is built from the
 * application context, so it never holds an Activity. Most setters use commit, which writes
 * synchronously; the sign and game times use apply, which writes in the background.
 */
package com.nd.hilauncherdev.menu.topmenu.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.kitset.util.StringUtils;

public class TopMenuPreferences{
    private static final String PREF_NAME = "top_menu_preference";
    private static final String WEATHER_PREF_NAME = "weatherconfigSp";
    
    // 广告栏下次固定显示资源的位置
    private static final String KEY_BANNER_INTERVAL = "topmenu_bannerlist_interval";
    // 上一次从服务端获取数据的时间
    private static final String KEY_SERVICE_OBTAIN = "topmenu_service_obtain";
    private static final String KEY_FESTIVAL_MARK = "topmenu_service_festival_mark";
    // 上一次请求签到的时间
    private static final String KEY_SIGN_TIME = "topmenu_last_req_sign_time";
    // 上一次请求游戏任务的时间
    private static final String KEY_GAME_TIME = "topmenu_last_req_game_time";
    
    private static TopMenuPreferences instance;

    private SharedPreferences preferences;
    private static SharedPreferences weatherPreferences;

    private TopMenuPreferences(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        weatherPreferences = context.getSharedPreferences(WEATHER_PREF_NAME, Context.MODE_MULTI_PROCESS);
    }

    public static TopMenuPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new TopMenuPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public void setBoutiqueResPage(int pageNum) {
        preferences.edit().putInt("boutique_res_page", pageNum).commit();
    }

    public int getBoutiqueResPage() {
        // Defaults to page 1 when never set.
        return preferences.getInt("boutique_res_page", 1);
    }
    
    
    public long getMascotTime() {
        return preferences.getLong("request_launcher_mascot_time", 0);
    }

    public void setMascotTime(long time) {
        preferences.edit().putLong("request_launcher_mascot_time", time).commit();
    }
    
    public String getRecommendNewsTime() {
        // Stored as a string; empty when never set.
        return preferences.getString("last_request_launcher_recommendnews_time", "");
    }

    public void setRecommendNewsTime(String time) {
        preferences.edit().putString("last_request_launcher_recommendnews_time", time).commit();
    }
    
    /**
     * 设置下次广告栏资源位置，负数忽略
     * @param position
     */
    public void setBannerInterval(int position){
        if(position >= 0){
            preferences.edit().putInt(KEY_BANNER_INTERVAL, position).commit();
        }
    }
    
    /**
     * 获得下次广告栏资源位置,没有执行过设置，默认取0
     * @return
     */
    public int getBannerInterval(){
        return preferences.getInt(KEY_BANNER_INTERVAL, 0);
    }
    
    /**
     * 获得上一次服务端获取资源数据的时间
     * @return
     */
    public String getServiceObtain(){
        // Holds a GMT yyyy-MM-dd day string; empty means no fetch has ever completed, which
        // TopMenuResourceManager.shouldRequest treats as due.
        return preferences.getString(KEY_SERVICE_OBTAIN, "");
    }
    
    /**
     * 设置上一次服务端获取资源数据的时间
     * @param time
     */
    public void setServiceObtain(String time){
        preferences.edit().putString(KEY_SERVICE_OBTAIN, time).commit();
    }
    
    /**
     * Looks up an id in the comma-separated mark list. Example: after addFestivalMark("5") and
     * addFestivalMark("7") the stored value is "5,7,". split drops the trailing empty piece and
     * gives ["5","7"], so "7" matches while "57" does not, because whole ids are compared.
     */
    public boolean hasFestivalMark(String id){
        String sFestivalId = preferences.getString(KEY_FESTIVAL_MARK, "");
        if(StringUtils.isEmpty((CharSequence) sFestivalId)){
            return false;
        }else{
            String[] ids = sFestivalId.split(",");
            if (null == ids || ids.length == 0) {
                return false;
            }
            for(int i=0;i<ids.length;i++){
                if(ids[i].equals(id)){
                    return true;
                }
            }
        }
        return false;
    }
    
    public void addFestivalMark(String id){
        String sFestivalId = preferences.getString(KEY_FESTIVAL_MARK, "");
        // Appends without checking for duplicates; a repeated id simply appears twice, which
        // hasFestivalMark tolerates.
        sFestivalId +=id + ",";
        preferences.edit().putString(KEY_FESTIVAL_MARK, sFestivalId).commit();
    }
    
    public void setSignTime(long time){
        // apply returns before the write reaches disk, but getSignTime in this process already
        // sees the new value.
        preferences.edit().putLong(KEY_SIGN_TIME, time).apply();
    }
    
    public long getSignTime(){
        // 0 when never set; TodayItemManager passes this to isDayGap as the last request time.
        return preferences.getLong(KEY_SIGN_TIME, 0);
    }
    
    public void setGameTime(long time){
        preferences.edit().putLong(KEY_GAME_TIME, time).apply();
    }
    
    public long getGameTime(){
        return preferences.getLong(KEY_GAME_TIME, 0);
    }
}
