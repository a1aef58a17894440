package com.nd.hilauncherdev.myphone.battery.mybattery.bean;

/**
 * 运行应用列表实体类
 */
public class RunningAppInfo {

	public String label;					//应用标签
	public String packageName;	//应用的包名
	public String processName;	//正在运行进程的名字
	public int uid;							//应用的id
	public long memorySize;			//应用占用的内存
	/**
	 * Defaults to false. The other fields start null or zero until filled.
	 */
	public boolean system = false;	//是否为系统应用

}
