/*
 * Defines the fixed set of system toggles: ITEM_TABLE pairs each toggle id with a string resource
 * id and an initial state, and each ToggleConfig instance copies those pairs into two maps keyed
 * by id. ITEM_INFO is built once, when the class loads, by reading labels through
 * LauncherImageUtil.getApplicationContext(), so the class relies on that context being set before
 * first use. MAX_VISIBLE_ITEMS caps how many group 0 ids ToggleDao.loadToggleIds returns before it
 * appends ID_SPECIAL_999.
 */
package com.nd.hilauncherdev.widget.systemtoggler.data;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;

import java.util.HashMap;

public class ToggleConfig {

	/**
	 * Every ID_SPECIAL_ entry in ITEM_TABLE has initial state -1, while the numbered items 1 to 17
	 * all start at 1.
	 */
	public static final int ID_SPECIAL_997 = 997;

	private static final int ID_SPECIAL_998 = 998;
	
	public static final int ID_SPECIAL_999 = 999;
	
	private static final int ID_SPECIAL_995 = 995;
	private static final int ID_SPECIAL_994 = 994;
	
	private static final int ID_SPECIAL_993 = 993;
	
	private static final int ID_SPECIAL_996 = 996;
	public static final int ID_SPECIAL_992 = 992;
	public static final int ID_SPECIAL_991 = 991;
	

	//最多在快捷开关栏显示多少图标，超出的放到详情页
	public static final int MAX_VISIBLE_ITEMS = 5;
	
	/**
	 * ITEM_ID_16 is the only id above 13 that has a row in ITEM_INFO; ITEM_ID_17 appears only in
	 * ITEM_TABLE.
	 */
	public static final int ITEM_ID_16 = 16;
	public static final int ITEM_ID_17 = 17;

	
	//id、资源ID、初始状态
	private static int[][] ITEM_TABLE = {		
		{1,  2131297450,	1},	//飞行模式
		{2,  2131297520,	1},	//wifi
		{3,  2131297462,	1},	//自动旋转
		{4,  2131297483,	1},//ling sheng		
		{5,  2131297466,	1},//blue	
		{6,  2131297476,	1},//gps    
		{7,  2131297469,	1},//liang du	
		{8,  2131297472,	1},	
		{9,  2131297458,	1},//suodingpinmu	
		{10, 2131297455,	1},
		{11, 2131297477,	1},
		{12, 2131297514,	1},
		{13, 2131297485,	1},
		{14, 2131297105,	1},
		{15, 2131297104,	1},
		{ITEM_ID_16, 2131297696,	1},
		{ITEM_ID_17, 2131297667,	1},
		
		{ID_SPECIAL_999, 2131297481,	-1},
		{ID_SPECIAL_997, 2131297453,	-1},
		{ID_SPECIAL_998, 2131297465,	-1},
		{ID_SPECIAL_996, 2131297471,	-1},
		{ID_SPECIAL_995, 2131297454,	-1},
		{ID_SPECIAL_994, 2131297482,	-1},
		{ID_SPECIAL_993, 2131297519,	-1},
		{ID_SPECIAL_992, 2131297447,	-1},
		{ID_SPECIAL_991, 2131297479,	-1},
	};
	
	/**
	 * Each row holds the id and resource id from ITEM_TABLE, the label resolved from that
	 * resource, then an int, an empty string, an action string and a trailing int; rows come from
	 * ITEM_TABLE indexes 0 to 12 and 15, so only 14 toggles appear here.
	 */
	public static final Object[][] ITEM_INFO = {
		{
			ITEM_TABLE[0][0], 
			ITEM_TABLE[0][1], 
			LauncherImageUtil.getApplicationContext().getString(ITEM_TABLE[0][1]),
			0,"", "com.nd.android.launcher91.SETTING_FLY_MODE",3
		},
		{
			ITEM_TABLE[1][0], 
			ITEM_TABLE[1][1], 
			LauncherImageUtil.getApplicationContext().getString(ITEM_TABLE[1][1]),
			0,"", "com.nd.android.launcher91.SETTING_WIFI",0
		},
		{
			ITEM_TABLE[2][0], 
			ITEM_TABLE[2][1], 
			LauncherImageUtil.getApplicationContext().getString(ITEM_TABLE[2][1]),
			1,"", "com.nd.android.launcher91.SETTING_AUTOROTATE",0
		},
		{
			ITEM_TABLE[3][0], 
			ITEM_TABLE[3][1], 
			LauncherImageUtil.getApplicationContext().getString(ITEM_TABLE[3][1]),
			0,"", "com.nd.android.launcher91.SETTING_RING",4
		},
		{
			ITEM_TABLE[4][0], 
			ITEM_TABLE[4][1], 
			LauncherImageUtil.getApplicationContext().getString(ITEM_TABLE[4][1]),
			0,"", "com.nd.android.launcher91.SETTING_BLUETOOTH",1
		},
		{
			ITEM_TABLE[5][0], 
			ITEM_TABLE[5][1], 
			LauncherImageUtil.getApplicationContext().getString(ITEM_TABLE[5][1]),
			1,"", "com.nd.android.launcher91.SETTING_GPS",2},
		{
			ITEM_TABLE[6][0], 
			ITEM_TABLE[6][1], 
			LauncherImageUtil.getApplicationContext().getString(ITEM_TABLE[6][1]),
			0,"", "com.nd.android.launcher91.SETTING_BRIGHTNESS",2
		},
		{
			ITEM_TABLE[7][0], 
			ITEM_TABLE[7][1],
			LauncherImageUtil.getApplicationContext().getString(ITEM_TABLE[7][1]),
			-1,"", "com.nd.android.launcher91.SETTING_CONN_DATA",1
		},
		{
			ITEM_TABLE[8][0], 
			ITEM_TABLE[8][1],
			LauncherImageUtil.getApplicationContext().getString(ITEM_TABLE[8][1]),
			1, "","com.nd.android.launcher91.SETTING_AUTOLOCKSCREEN",3
		},
		{
			ITEM_TABLE[9][0], 
			ITEM_TABLE[9][1],
			LauncherImageUtil.getApplicationContext().getString(ITEM_TABLE[9][1]),
			1, "","com.nd.android.launcher91.SETTING_AUTO_SYNC",4
		},
		{
			ITEM_TABLE[10][0], 
			ITEM_TABLE[10][1],
			LauncherImageUtil.getApplicationContext().getString(ITEM_TABLE[10][1]),
			1, "","com.nd.android.launcher91.SETTING_LARGE_CAPACITY",5
		},
		{
			ITEM_TABLE[11][0], 
			ITEM_TABLE[11][1],
			LauncherImageUtil.getApplicationContext().getString(ITEM_TABLE[11][1]),
			1, "","com.nd.android.launcher91.SETTING_TACTILITY_REACTION",6
		},
		{
			ITEM_TABLE[12][0], 
			ITEM_TABLE[12][1],
			LauncherImageUtil.getApplicationContext().getString(ITEM_TABLE[12][1]),
			1, "","com.nd.android.launcher91.SETTING_SCREEN_OVERTIME",8
		},
		{
			ITEM_TABLE[15][0], 
			ITEM_TABLE[15][1],
			LauncherImageUtil.getApplicationContext().getString(ITEM_TABLE[15][1]),
			1, "","com.nd.android.launcher91.SETTING_ONLY_VIRBATION",11
		},
	
	};
	
	/**
	 * Lists six of the nine special ids; 999, 992 and 991 are left out, and 999 is instead
	 * appended by ToggleDao.loadToggleIds.
	 */
	public static int[] SPECIAL_IDS = {
		ID_SPECIAL_998,
		ID_SPECIAL_997,
		ID_SPECIAL_996,
		ID_SPECIAL_995,
		ID_SPECIAL_994,
		ID_SPECIAL_993,
	};	
	
	/**
	 * Keys are boxed Integer ids, so a lookup must pass an Integer (or an int that autoboxes), not
	 * a Long or String.
	 */
	public HashMap resIds = new HashMap();	//<id,资源ID>
	public HashMap states = new HashMap();	//<id,初始状态>
	
	public ToggleConfig() {
		initMaps();
	}

	private void initMaps() {
		// ITEM_TABLE ids are all distinct, so both maps end up with 26 entries, one per row.
		for (int[] item : ITEM_TABLE) {	//状态和资源ID初始化
			states.put(item[0], item[2]);
			resIds.put(item[0], item[1]);
		}
	}

}
