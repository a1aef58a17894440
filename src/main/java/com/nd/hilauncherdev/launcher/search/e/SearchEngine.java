/*
 * Chooses the web search engine and keeps the choice in the static fields currentEngine and
 * searchUrl, which hold ENGINE_YAHOO and MINOSEARCH_URL until a select or apply call runs.
 * selectEngine maps an engine id to both fields, optionally sets a button background, and saves
 * the id through LauncherPreferences; applyEngineFromSettings applies a saved id the same way
 * without saving; getEngineSettingType turns the saved id into a one-based number.
 */
package com.nd.hilauncherdev.launcher.search.e;

import android.widget.ImageView;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;

/**
 * 搜索引擎工具类，负责选择搜索引擎。
 *
 */
public class SearchEngine {
    
    //设置存放key
    public static final String SEARCH_ENGINE_PREF_KEY    =    "SEARCH_ENGINE_NEW";
    //主屏设置类型
    public static final int PREF_TYPE_MAIN = 1;
    //副屏设置类型
    public static final int PREF_TYPE_SECONDARY =2;
    
    //引擎索引标识符
    public static final int ENGINE_YAHOO = 0;
    public static final int ENGINE_GOOGLE = 1;
    public static final int ENGINE_BING = 2;
    public static final int ENGINE_BAIDU = 3;
    
    //当前使用引擎
    public static int currentEngine = ENGINE_YAHOO;
    
    //search term
    public static final String MINOSEARCH_URL    =    "http://www.minosearch.com/?channel=50011&q=";
    /**
     * Each URL ends with its query parameter and '=', so a term appended to it becomes that
     * parameter's value.
     */
    public static final String GOOGLE_URL    =    "http://www.google.com/search?q=";
    public static final String YAHOO_URL    =    "https://search.yahoo.com/bin/search?p=";
    public static final String BING_URL    =    "http://www.bing.com/search?q=";
    public static final String BAIDU_URL    =    "http://m.baidu.com/s?from=100925f&word=";
    public static final String BAIDU_URL_ALT    =    "http://m.baidu.com/s?from=100925g&word=";
    
    //当前引擎的搜索URL
    public static String searchUrl = SearchEngine.MINOSEARCH_URL;
    
    
    /**
     * 获取每个引擎的图标
     * 
     * @return
     */
    public static int[] getEngineIconIds(){
        // Order matches getEngineNames and getEngineIndexes, entry i describing one engine;
        // selectEngine sets these same ids on the button.
        return new int[]{
                2130838706,
                2130838664,
                2130838656
        };
    }
    
    /**
     * 
     * 获取每个引擎的名字
     * 
     * @return
     */
    public static String[] getEngineNames(){
        return new String[]{
                "Yahoo",
                "Google",
                "Bing"
        };
    }
    
    /**
     * 
     * 获取所有引擎的ID
     * 
     * @return
     */
    public static int[] getEngineIndexes(){
    	// Covers ids 0 to 2 only; ENGINE_BAIDU, accepted by selectEngine and the settings readers,
    	// is in none of the three arrays.
    	return new int[]{
    			SearchEngine.ENGINE_YAHOO,
    			SearchEngine.ENGINE_GOOGLE,
    			SearchEngine.ENGINE_BING
    	};
    }
    
    
    /**
     * 选择引擎, 同时将引擎信息记种在案
     * 
     * @param which	引擎ID
     * @param searchEngineButton
     */
    public static void selectEngine(int which, ImageView searchEngineButton){
    	// An id matching no case leaves the button, searchUrl and currentEngine unchanged, yet the
    	// id is still saved after the switch; a null button changes only the fields.
    	switch(which){
    	case ENGINE_YAHOO:
    		if(searchEngineButton !=null){
    			searchEngineButton.setBackgroundResource(2130838706);
    		}
    		searchUrl = YAHOO_URL;
    		currentEngine = ENGINE_YAHOO;
    		break;
    	case ENGINE_GOOGLE:
    		if(searchEngineButton !=null){
    			searchEngineButton.setBackgroundResource(2130838664);
	    	}
	    	searchUrl = GOOGLE_URL;
	    	currentEngine = ENGINE_GOOGLE;
	    	break;
        case ENGINE_BING:
	if(searchEngineButton !=null){
	    searchEngineButton.setBackgroundResource(2130838656);
	    }
	searchUrl = BING_URL;
	currentEngine = ENGINE_BING;
	break;
// Baidu takes BAIDU_URL and a background id found in none of the arrays.
case ENGINE_BAIDU:
	if(searchEngineButton !=null){
	    searchEngineButton.setBackgroundResource(2130838651);
	    }
	searchUrl = BAIDU_URL;
	currentEngine = ENGINE_BAIDU;
	break; 

    	}
    	LauncherPreferences.getInstance().setSearchEngine(which);
    }
    
    /**
     * 
     * 从配置文件中读取已保存的搜索引擎，并应用
     * 
     * @param searchEngineButton
     * @return
     */
    public static int applyEngineFromSettings(ImageView searchEngineButton, boolean isSecondary){
    	int engine;

    	if(isSecondary)
    	    engine = LauncherPreferences.getInstance().getSearchEngine(3);
    	else
    	    engine = LauncherPreferences.getInstance().getSearchEngine(1);
        
        // Same mapping as selectEngine, without saving; a stored value matching no case leaves the
        // fields as they were.
        switch(engine){
        case ENGINE_YAHOO:
            if(searchEngineButton !=null){
                searchEngineButton.setBackgroundResource(2130838706);
            }
            searchUrl = YAHOO_URL;
            currentEngine = ENGINE_YAHOO;
            break;
        case ENGINE_GOOGLE:
            if(searchEngineButton !=null){
                searchEngineButton.setBackgroundResource(2130838664);
            }
            searchUrl = GOOGLE_URL;
            currentEngine = ENGINE_GOOGLE;
            break;
        case ENGINE_BING:
            if(searchEngineButton !=null){
                searchEngineButton.setBackgroundResource(2130838656);
            }
            searchUrl = BING_URL;
            currentEngine = ENGINE_BING;
            break;
case ENGINE_BAIDU:
    if(searchEngineButton !=null){
        searchEngineButton.setBackgroundResource(2130838651);
    }
    searchUrl = BAIDU_URL;
    currentEngine = ENGINE_BAIDU;
    break;

        }
        // Returns the stored value, not currentEngine, so an unmatched stored 7 comes back as 7.
        return engine;
    }
    
    
    /**
     * 获取引擎类型编号：已知引擎为引擎ID加1，其余原样返回
     * 
     * @return
     */
    public static int getEngineSettingType(){
        
        int engine;
        
        // The preference read depends on ChannelUtil.channelType, not on a parameter, so it may
        // differ from the one applyEngineFromSettings last read.
        if(ChannelUtil.channelType == 3)
            engine = LauncherPreferences.getInstance().getSearchEngine(3);
        else
            engine = LauncherPreferences.getInstance().getSearchEngine(1);            
        
        // Known ids map to id plus one, e.g. stored ENGINE_BING 2 gives 3; other values fall
        // through unchanged, so a stored 4 also gives 4, like Baidu.
        switch(engine){
        case ENGINE_YAHOO:
            return 1;
        case ENGINE_GOOGLE:
            return 2;
        case ENGINE_BING:
            return 3;
        case ENGINE_BAIDU:
            return 4;
        }
        
        return engine;
    }
}
