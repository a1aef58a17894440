package com.nd.hilauncherdev.kitset.pinyin;

/**
 * Readings of the characters 24167 to 28366 (see HanPinyinTable).
 */
public final class HanPinyinBlockTwo {

	private static String[] readings;

	private HanPinyinBlockTwo() {
	}

	public static synchronized String[] getReadings() {
		if (readings == null) {
			readings = HanPinyinTable.readings(24167, 28366);
		}
		return readings;
	}
}
