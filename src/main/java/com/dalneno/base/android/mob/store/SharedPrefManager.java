/*
 * Opens three private preference files at construction and gives access to them. The main file
 * stores the IMEI under guarder_imei, the sequence file maps a class name to a saved order string,
 * and the tutorial file is only handed out. Writes use commit, so each setter blocks until the
 * value is written to disk.
 */
package com.dalneno.base.android.mob.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置文件管理器
 * 
 * 
 */
public class SharedPrefManager {

	private static final String MOB_CONFIG_PREF = "mob_config_pref";
	private static final String TUTORIAL_PREF = "tutorial_pref";
	public static final String SEQUENCE_CONFIG_PREF = "sequence_config_pref";
	public static final String GUARDER_IMEI_NUMBER = "guarder_imei";

	protected SharedPreferences mainPref;
	protected SharedPreferences tutorialPref;

	private SharedPreferences sequencePref;

	public SharedPrefManager(Context context) {

		mainPref = context.getSharedPreferences(MOB_CONFIG_PREF, Context.MODE_PRIVATE);
		tutorialPref = context.getSharedPreferences(TUTORIAL_PREF, Context.MODE_PRIVATE);
		sequencePref = context.getSharedPreferences(SEQUENCE_CONFIG_PREF, Context.MODE_PRIVATE);
	}

	public SharedPreferences getTutorialPref() {
		return tutorialPref;
	}
	
	/**
	 * 返回imei号
	 * 
	 * @return String
	 */
	public String getImei() {
		// Returns null when no IMEI has been saved yet.
		return mainPref.getString(GUARDER_IMEI_NUMBER, null);
	}

	/**
	 * 设置imei号
	 * 
	 * @param value 要设置的imei值
	 */
	public void setImei(String value) {
		SharedPreferences.Editor edit = mainPref.edit();
		edit.putString(GUARDER_IMEI_NUMBER, value);
		edit.commit();
	}
	
	public SharedPreferences getSequencePref() {
		return sequencePref;
	}
	
	/**
	 * Keeps one entry per class name, so saving again for the same name replaces the previous
	 * sequence.
	 */
	public void saveDragMarkSequence(String dragClassName,String sequence){
		sequencePref.edit().putString(dragClassName, sequence).commit();
	}
	
	public String getDragMarkSequence(String dragClassName){
		return sequencePref.getString(dragClassName, null);
	}

}
