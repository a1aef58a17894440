package com.nd.hilauncherdev.kitset.pinyin;

/**
 * Readings of the characters 19968 to 24166 (see HanPinyinTable).
 */
public final class HanPinyinBlockOne {

	private static String[] readings;

	private HanPinyinBlockOne() {
	}

	public static synchronized String[] getReadings() {
		if (readings == null) {
			readings = HanPinyinTable.readings(19968, 24166);
		}
		return readings;
	}
}
