package com.nd.hilauncherdev.kitset.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.TreeSet;

/**
 * The readings of the Chinese characters, taken from pinyin4j: for each character its toneless
 * lower-case readings joined by ',' (ü written v), as PinyinConverter reads them. A character
 * that has none stands for itself.
 */
final class HanPinyinTable {

	static final int FIRST = 19968;
	static final int LAST = 40869;

	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	private HanPinyinTable() {
	}

	/**
	 * The readings of the characters from first to last, both included.
	 */
	static String[] readings(int first, int last) {
		String[] result = new String[last - first + 1];
		for (int c = first; c <= last; c++) {
			result[c - first] = reading((char) c);
		}
		return result;
	}

	static String reading(char c) {
		String[] all = null;
		try {
			all = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
		} catch (Exception e) {
			// no reading
		}
		if (all == null || all.length == 0) {
			return String.valueOf(c);
		}
		LinkedHashSet variants = new LinkedHashSet();
		for (String s : all) {
			variants.add(s);
		}
		StringBuilder builder = new StringBuilder();
		for (Object v : variants) {
			if (builder.length() > 0) {
				builder.append(',');
			}
			builder.append(v);
		}
		return builder.toString();
	}

	/**
	 * Every reading of every character, sorted ignoring case.
	 */
	static String[] syllables() {
		TreeSet set = new TreeSet(String.CASE_INSENSITIVE_ORDER);
		for (int c = FIRST; c <= LAST; c++) {
			String reading = reading((char) c);
			for (String s : reading.split(",")) {
				if (s.length() > 0 && s.charAt(0) < 128) {
					set.add(s);
				}
			}
		}
		return (String[]) new ArrayList(set).toArray(new String[set.size()]);
	}
}
