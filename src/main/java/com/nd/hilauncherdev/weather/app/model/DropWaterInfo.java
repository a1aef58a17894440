package com.nd.hilauncherdev.weather.app.model;

/**
 * 七天预报的数组: 最高/最低温度、天气图标和白天/夜间降水概率。
 * 温度与图标以INVALID(-1000)表示没有数据, 未设的温度为1000 (Temperature 的初值), 降水概率以-1表示没有数据。
 */
public class DropWaterInfo {

	public static final int INVALID = -1000;

	private int[] maxTemperatures;
	private int[] minTemperatures;
	private int[] icons;
	private int[] dayRainProbabilities;
	private int[] nightRainProbabilities;

	public static DropWaterInfo create() {
		return new DropWaterInfo();
	}

	public static boolean isValidTemp(int temperature) {
		return temperature != INVALID && temperature != 1000;
	}

	public static boolean isValidTemperature(int temperature) {
		return isValidTemp(temperature);
	}

	public static boolean isValidCode(int value) {
		return isValidTemp(value);
	}

	public int[] getHighTemps() {
		return maxTemperatures;
	}

	public void setMaxTemperatures(int[] maxTemperatures) {
		this.maxTemperatures = maxTemperatures;
	}

	public int[] getLowTemps() {
		return minTemperatures;
	}

	public void setMinTemperatures(int[] minTemperatures) {
		this.minTemperatures = minTemperatures;
	}

	public int[] getWeatherTypes() {
		return icons;
	}

	public int[] getWeatherCodes() {
		return icons;
	}

	public void setIcons(int[] icons) {
		this.icons = icons;
	}

	public int[] getDayRainPercents() {
		return dayRainProbabilities;
	}

	public void setDayRainProbabilities(int[] dayRainProbabilities) {
		this.dayRainProbabilities = dayRainProbabilities;
	}

	public int[] getNightRainPercents() {
		return nightRainProbabilities;
	}

	public void setNightRainProbabilities(int[] nightRainProbabilities) {
		this.nightRainProbabilities = nightRainProbabilities;
	}
}
