package com.nd.hilauncherdev.kitset.pinyin;

/**
 * All pinyin syllables, sorted ignoring case, for splitting typed pinyin into syllables.
 */
public final class PinyinSyllables {

	private static String[] syllables;

	private PinyinSyllables() {
	}

	public static synchronized String[] getSyllables() {
		if (syllables == null) {
			syllables = HanPinyinTable.syllables();
		}
		return syllables;
	}
}
