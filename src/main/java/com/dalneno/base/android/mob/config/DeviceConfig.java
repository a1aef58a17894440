package com.dalneno.base.android.mob.config;

/**
 * 设备信息，由应用启动时填入
 */
public class DeviceConfig {

	private String simId;	// sim卡imsi
	private String imei;	// 设备imei
	private String mac;	// mac地址
	private String model;	// 设备型号
	private String firmware;	// 系统版本
	private String sdkVersion;	// AndroidSDK版本
	private String abi;	// cpu abi
	private String resolution;	// 分辨率，宽*高
	private String density;	// 像素密度
	private int timeZoneOffset;	// 时区偏移，毫秒
	private String androidId;
	private String googleAdvertId;	// 广告ID
	private String version;	// 应用版本名
	private int versionCode;	// 应用版本号

	public String getSimId() {
		return simId;
	}

	public void setSimId(String simId) {
		this.simId = simId;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getFirmware() {
		return firmware;
	}

	public void setFirmware(String firmware) {
		this.firmware = firmware;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public String getAbi() {
		return abi;
	}

	public void setAbi(String abi) {
		this.abi = abi;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getDensity() {
		return density;
	}

	public void setDensity(String density) {
		this.density = density;
	}

	public int getTimeZoneOffset() {
		return timeZoneOffset;
	}

	public void setTimeZoneOffset(int timeZoneOffset) {
		this.timeZoneOffset = timeZoneOffset;
	}

	public String getAndroidId() {
		return androidId;
	}

	public void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	public String getGoogleAdvertId() {
		return googleAdvertId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
}
