/*
 * Serializable mode record that BatteryPatternActivity reads from the "pattern" intent extra and
 * saves through PatternManager. The int fields hold one value per setting. details holds
 * PatternDetail entries, which the activity reloads by id.
 */
package com.nd.hilauncherdev.myphone.battery.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 包含细化模式的模式实例
 */
public class Pattern implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public static final int SUPER = 1; //超级省电
	public static final int ALARM = 2; //闹铃模式
	public static final int MINE = 3; //个性化设置
	public static final int READ = 4; //阅读模式
	public static final int MEETING = 5; //会议模式
	
	public int id;
	public String name;          //模式识别名
	public String desc;          //模式描述信息
	public String locName;       //模式名
	public String extra;         //模式额外描述
	public int brightness;       //亮度
	public int timeout;          //休眠时间
	public int bluetooth;        //蓝牙
	public int wifi;             //WIFI
	public int gprs;             //GPRS
	public int ringer;           //声音模式
	public int sync;             //同步
	public int vibrator;         //触动反馈
	public int phone;
	public int haptic_feedback;
	/**
	 * Raw list. The activity casts it to ArrayList<PatternDetail> when it builds the summary text.
	 */
	public ArrayList details;    //细化模式设置列表
	
	public boolean editable = false;
	public boolean isCurrentUsing = false;
	public boolean isPreMode;
	
	
}
