package com.nd.hilauncherdev.kitset.pinyin;

/**
 * Readings of the characters 36767 to 40869 (see HanPinyinTable).
 */
public final class HanPinyinBlockFive {

	private static String[] readings;

	private HanPinyinBlockFive() {
	}

	public static synchronized String[] getReadings() {
		if (readings == null) {
			readings = HanPinyinTable.readings(36767, 40869);
		}
		return readings;
	}
}
