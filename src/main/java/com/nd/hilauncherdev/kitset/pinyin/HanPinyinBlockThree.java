package com.nd.hilauncherdev.kitset.pinyin;

/**
 * Readings of the characters 28367 to 32566 (see HanPinyinTable).
 */
public final class HanPinyinBlockThree {

	private static String[] readings;

	private HanPinyinBlockThree() {
	}

	public static synchronized String[] getReadings() {
		if (readings == null) {
			readings = HanPinyinTable.readings(28367, 32566);
		}
		return readings;
	}
}
