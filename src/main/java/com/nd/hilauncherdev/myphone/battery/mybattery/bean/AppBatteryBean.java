package com.nd.hilauncherdev.myphone.battery.mybattery.bean;

/**
 * 自动耗电信息类
 */
public class AppBatteryBean {

	/**
	 * Holds per-app usage figures. PowerItem reads several of these fields and formats them for
	 * display.
	 */
	private int uid; // App UID
	private int pid; // 进程Id
	/**
	 * One uid can map to several packages, hence an array. It stays null until set.
	 */
	private String[] packageNames; // uid对应应用的包名
	private String name; // 软件名称
	/**
	 * Stored as given. It is not summed from the component fields here.
	 */
	private double totalPower; // 总耗电

	// CPU耗电
	private double cpuForegroundPower; // 前台
	/**
	 * cpuPower, cpuForegroundPower, wakelockTime and sensorTime are shown as durations by
	 * PowerItem.
	 */
	private double cpuPower; // cpu耗电

	/**
	 * Held as a long, and PowerItem.MEM shows it as a size rather than a duration.
	 */
	private long memory; // 内存耗电

	private double wifiPower; // wifi功耗
	/**
	 * Although named power, PowerItem.DATA_TX and DATA_RX format the transmit and receive values
	 * as sizes.
	 */
	private double dataTxPower; // 数据耗电
	private double dataRxPower; // 数据耗电
	/**
	 * No PowerItem constant displays the wifi, bluetooth, network, audio, gps or screen values.
	 */
	private double bluetoothPower; // 蓝牙功耗
	private double networkPower; // 3g功耗
	private double audioPower; // 音乐功耗
	private double gpsPower; // GPS功耗

	private double wakelockTime;
	/**
	 * Kept as a double, but WAKELOCK_COUNT truncates it to an int for display.
	 */
	private double wakelockCount;
	private double sensorTime; // 传感器使用时间
	private double screenPower; // 屏幕耗电

	/**
	 * New beans default to HUMAN_APP, level 3, until a rating is set.
	 */
	private AppBatteryBean$AppLevel level = AppBatteryBean$AppLevel.HUMAN_APP; // 应用评级

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String[] getPackageNames() {
		return packageNames;
	}

	public void setPackageNames(String[] packageNames) {
		this.packageNames = packageNames;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getTotalPower() {
		return totalPower;
	}

	public void setTotalPower(double totalPower) {
		this.totalPower = totalPower;
	}

	public double getCpuForegroundPower() {
		return cpuForegroundPower;
	}

	public void setCpuForegroundPower(double cpuForegroundPower) {
		this.cpuForegroundPower = cpuForegroundPower;
	}

	public double getWifiPower() {
		return wifiPower;
	}

	public void setWifiPower(double wifiPower) {
		this.wifiPower = wifiPower;
	}

	public double getGpsPower() {
		return gpsPower;
	}

	public void setGpsPower(double gpsPower) {
		this.gpsPower = gpsPower;
	}

	public double getWakelockCount() {
		return wakelockCount;
	}

	public void setWakelockCount(double wakelockCount) {
		this.wakelockCount = wakelockCount;
	}

	public double getAudioPower() {
		return audioPower;
	}

	public void setAudioPower(double audioPower) {
		this.audioPower = audioPower;
	}

	public double getDataTxPower() {
		return dataTxPower;
	}

	public void setDataTxPower(double dataTxPower) {
		this.dataTxPower = dataTxPower;
	}

	public double getDataRxPower() {
		return dataRxPower;
	}

	public void setDataRxPower(double dataRxPower) {
		this.dataRxPower = dataRxPower;
	}

	public double getScreenPower() {
		return screenPower;
	}

	public void setScreenPower(double screenPower) {
		this.screenPower = screenPower;
	}

	public double getSensorTime() {
		return sensorTime;
	}

	public void setSensorTime(double sensorTime) {
		this.sensorTime = sensorTime;
	}

	public double getNetworkPower() {
		return networkPower;
	}

	public void setNetworkPower(double networkPower) {
		this.networkPower = networkPower;
	}

	public double getBluetoothPower() {
		return bluetoothPower;
	}

	public void setBluetoothPower(double bluetoothPower) {
		this.bluetoothPower = bluetoothPower;
	}

	public AppBatteryBean$AppLevel getLevel() {
		return level;
	}

	public void setLevel(AppBatteryBean$AppLevel level) {
		this.level = level;
	}

	public double getCpuPower() {
		return cpuPower;
	}

	public void setCpuPower(double cpuPower) {
		this.cpuPower = cpuPower;
	}

	public long getMemory() {
		return memory;
	}

	public void setMemory(long memory) {
		this.memory = memory;
	}

	public double getWakelockTime() {
		return wakelockTime;
	}

	public void setWakelockTime(double wakelockTime) {
		this.wakelockTime = wakelockTime;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}
}
