/*
 * One setting inside a mode: its type, its numeric value and its display texts. buildDescription
 * turns a type and a value into a label using Context string resources. getDescription describes
 * the stored value and getDescriptionFor describes any other value of the same type; both call
 * buildDescription.
 */
package com.nd.hilauncherdev.myphone.battery.data;

import android.content.Context;

/**
 * 细化模式值
 */
public class PatternDetail {
	
	// 细化项目类型
	public static final int TYPE_BRIGHTNESS = 1; //屏幕亮度
	public static final int TYPE_TIMEOUT = 2;    //休眠时间
	public static final int TYPE_BLUETOOTH = 3;  //蓝牙
	public static final int TYPE_WIFI = 4;       //WIFI
	public static final int TYPE_GPRS = 5;       //GPRS
	public static final int TYPE_RINGER = 6;     //声音模式
	public static final int TYPE_SYNC = 7;       //同步
	public static final int TYPE_VIBRATOR = 8;   //触动反馈
	public static final int TYPE_PHONE = 9;      //操作音效
	public static final int TYPE_HAPTIC_FEEDBACK = 10;      //屏幕触控
	
	
	/**
	 * VALUE_DEFAULT and VALUE_OFF are both 0, as are LEVEL_NONE and LEVEL_OFF, so a stored 0
	 * cannot tell them apart.
	 */
	public static final int VALUE_DEFAULT = 0; //默认值
	public static final int VALUE_ON = 1;      //开启，已启用
	public static final int VALUE_OFF = 0;     //关闭
	public static final int VALUE_UNSET = -1;  //不设置
	
	
	public static final int LEVEL_NONE = 0;   //不设置
	public static final int LEVEL_OFF = 0; //关闭
	public static final int LEVEL_LOW = 1;     //低
	public static final int LEVEL_MEDIUM = 2; //中
	public static final int LEVEL_HIGH = 3;  //高
	
	public static final int LEVEL_EXTRA_1 = 4;
	public static final int LEVEL_EXTRA_2 = 5;
	public static final int LEVEL_EXTRA_3 = 6;
	
	public int type;   //细化设置的类型，如蓝牙、wifi之类
	public String title; //细化设置的标题
	public int level;
	public int value;  //细化设置的值（比如开和关、或者多档如休眠时间之类）
	public String text;    //细化值的文本标识（比如是中、还是低之类）
	public String hint;
	public String subtitle;
	
	/**
	 * 获取当前细化设置值的描述
	 */
	public String getDescription(Context context) {
		return buildDescription(context, type, value);
	}
	
	/**
	 * 获取指定细化设置值的描述
	 */
	public String getDescriptionFor(Context context, int value) {
		return buildDescription(context, type, value);
	}
	
	/**
	 * 组合描述，未匹配的值依次交给后面的分支处理
	 */
	public String buildDescription(Context context, int type, int value) {
		String desc = "";
		
		switch (type) {
		//休眠时间
		case TYPE_TIMEOUT: {
			String[] timeouts = new String[] {
					"15s", "30s", "1min", "2min", "5min", "10min", "15min"
			};
			// Indexes the list, so 3 gives "2min" and 7 or more gives an empty string. A negative
			// value drops into the brightness checks and further down, so -1 ends as the unset
			// label.
			if (value >= 0) {
				desc = value < timeouts.length ? timeouts[value] : "";
				break;
			}
		}
		//屏幕亮度
		case TYPE_BRIGHTNESS:
			if (value == 0) {
				//自动
				desc = context.getString(R.string.battery_pm_detail_desc_auto);
				break;
			}
			if (value > 0) {
				//按10%的倍数显示
				desc = (value * 10) + "%";
				break;
			}
		//蓝牙
		case TYPE_BLUETOOTH:
			if (value == 0) {
				desc = context.getString(R.string.battery_pm_detail_desc_off);
				break;
			}
			if (value > 0) {
				desc = value + "%";
				break;
			}
		case TYPE_GPRS:
		case TYPE_WIFI:
		case TYPE_RINGER:
		case TYPE_SYNC:
		case TYPE_VIBRATOR:
		case TYPE_HAPTIC_FEEDBACK: //屏幕触控
		case TYPE_PHONE: //操作音效
			// Switch types handle only -1, 0 and 1. Any other value falls into default and reads
			// "UNKNOWN", as does any type not listed.
			if(value == VALUE_UNSET){
				desc = context.getString(R.string.battery_pm_detail_desc_unset);
				break;
			}
			if(value == VALUE_OFF){
				desc = context.getString(R.string.battery_pm_detail_desc_disabled);
				break;
			}
			if(value == VALUE_ON){
				desc = context.getString(R.string.battery_pm_detail_desc_enabled);
				break;
			}
		default:
			desc = "UNKNOWN";
			break;
		}
		
		return desc;
	}
	
}
