/*
 * Pass-through activity with no UI of its own. It reads a JSON config from the "configsp"
 * preferences, opens the config's indexurl with an ACTION_VIEW intent and finishes at once.
 */
package com.nd.hilauncherdev.bussiness.game;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;

import org.json.JSONObject;

/**
 * H5游戏中转页
 */
public class H5GameActivity extends HiActivity{
	
	private static final String PREFS_NAME = "configsp";				//SharedPreferences名称
	private static final String KEY_DEFAULT_DATA = "key_card_game_default_data";		//H5游戏H5入口配置项
	public static String defaultData = "{\"indexurl\":\"http://m.softgames.com/best\",\"recommendlist\":[]}";	//H5游戏默认配置
	private static SharedPreferences prefs;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // When no config has been saved, defaultData is used; it has an indexurl and an empty
        // recommendlist.
        String confStr = prefs.getString(KEY_DEFAULT_DATA, defaultData);
        Uri uri = Uri.parse("http://");
        try {
        	JSONObject json = new JSONObject(confStr);
			String indexurl =  json.optString("indexurl");
			uri = Uri.parse(indexurl);
        } catch (Exception e) {
		}
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        ActivityUtils.startActivity(this, intent);
        // finish runs right after the launch, so this activity does not stay in the back stack.
        finish();
	}

}
