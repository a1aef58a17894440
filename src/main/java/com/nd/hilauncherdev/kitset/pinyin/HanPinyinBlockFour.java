package com.nd.hilauncherdev.kitset.pinyin;

/**
 * Readings of the characters 32567 to 36766 (see HanPinyinTable).
 */
public final class HanPinyinBlockFour {

	private static String[] readings;

	private HanPinyinBlockFour() {
	}

	public static synchronized String[] getReadings() {
		if (readings == null) {
			readings = HanPinyinTable.readings(32567, 36766);
		}
		return readings;
	}
}
