/*
 * Holds one app list entry's title and the pinyin data derived from it, along with its icon,
 * intent and controller. Setting the title recomputes titlePinyin, charItems, fullPinyin and
 * sortKey in one pass, so these fields match the title only when it is set through setTitle.
 * Equality and hashing go through the controller in itemInfo, which hashes apps by component name.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.item;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.kitset.PinyinConverter;
import com.nd.hilauncherdev.kitset.util.StringUtils;

import java.util.Locale;

/**
 * 拼音应用数据
 *
 */
public class PinyinAppInfo {

	public PinyinChar[] charItems;

	public Intent intent;

    public String label;
	
	public String titlePinyin;

	public String fullPinyin;

	/**
	 * 由全拼生成的排序键
	 */
	public String sortKey;

	public AppItemController itemInfo;

    public int sortOrder = -1;

    public int mode = 0;
    public boolean selected = false;


    public Boolean pinned = false;


	/**
	 * 标题
	 */
	private String title;

	private Drawable icon;


	public void setTitle(String title){
		this.title = title;
		computePinyin();
	}
	public String getTitle(){
		return title;
	}

    public Drawable getIcon(){
        return icon;
    }
    public void setIcon(Drawable icon){
        this.icon = icon;
    }



	/**
	 * 切换应用标题为拼音
	 */
	private void computePinyin() {
		// When StringUtils reports the title empty, nothing is computed and the earlier fields
		// stay as they were.
		if (!StringUtils.isEmpty((CharSequence) title)) {
			titlePinyin = PinyinConverter.getPinyinAbbreviation(title);
			StringBuilder allPinyinString = new StringBuilder();
			String[] chars = new String[title.length()];
			String[][] allPinyins = new String[chars.length][3];

			int maxPolyphoneSize = 0;
			boolean hasPolyphone = false;

			charItems = new PinyinChar[allPinyins.length];

			for (int i = 0; i < chars.length; i++) {
				char currentChar = title.charAt(i);
				// Punctuation keeps its own character after trimming, so a space becomes empty
				// here and is turned back into one space below; other characters take their first
				// reading, lowercased.
				if (isPunctuation(currentChar)) {
					chars[i] = Character.toString(currentChar).trim();
				} else {
					allPinyins[i] = PinyinConverter.toPinyinVariants(currentChar);
					if (allPinyins[i].length > 1) {
						// This records the reading count of the last character with more than one
						// reading, not the largest count seen.
						maxPolyphoneSize = allPinyins[i].length;
						hasPolyphone = true;
					}
					chars[i] = allPinyins[i][0].toLowerCase(Locale.CHINA).trim();
				}
				// Each character adds exactly one initial, so in the plain case fullPinyin is as
				// long as the title, and charItems pairs every character with its chosen reading.
				if(chars[i].length() == 0) chars[i] = Character.toString(' ');
				allPinyinString.append(chars[i].charAt(0));

				charItems[i] = new PinyinChar(currentChar, chars[i]);
			}

			// With several readings, one initials string is built per reading index and the
			// strings are joined by "|". For example, a first character with the single reading
			// "x" and a second with "p" and "q" gives "xp|xq". Characters whose reading count
			// differs from maxPolyphoneSize always use their first reading.
			if(hasPolyphone){
				allPinyinString.delete(0, allPinyinString.length());
				for (int j = 0; j < maxPolyphoneSize; j++) {
					for (int i = 0; i < allPinyins.length; i++) {
						char currentChar = title.charAt(i);
						String currentCharPinYin;
						// Punctuation is checked again because its slot in allPinyins was never
						// filled with readings.
						if (isPunctuation(currentChar)) {
							currentCharPinYin = Character.toString(currentChar);
						} else {
							if(allPinyins[i].length == maxPolyphoneSize){
								currentCharPinYin = allPinyins[i][j].toLowerCase(Locale.CHINA).trim();
							}else{
								currentCharPinYin = allPinyins[i][0].toLowerCase(Locale.CHINA).trim();
							}
						}
						if(currentCharPinYin.length() == 0) currentCharPinYin = Character.toString(' ');
						allPinyinString.append(currentCharPinYin.charAt(0));
					}
					if(j != maxPolyphoneSize-1){
                        allPinyinString.append("|");
					}
				}
				fullPinyin = allPinyinString.toString();
				sortKey = PinyinChar.toSortKey(fullPinyin);
			}else {

				fullPinyin = allPinyinString.toString();
				sortKey = PinyinChar.toSortKey(fullPinyin);
			}

		}

	}

	/**
	 * True when the character is in a fixed set of ASCII and full-width punctuation marks, a set
	 * that includes the space.
	 */
	public static boolean isPunctuation(char c) {
		String punctuation = " `~!@#$%&*()-+._\"\\=|{}':;',//[//]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？";
		return punctuation.indexOf(c) != -1;
	}



	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;

		// Two entries are equal when their controllers are equal, or when this controller's hash
		// matches the other entry's hash, which is its controller's hash; two entries with no
		// controller are also equal.
		return itemInfo != null ? itemInfo.equals(((PinyinAppInfo) obj).itemInfo)
				|| itemInfo.hashCode() == obj.hashCode() : ((PinyinAppInfo) obj).itemInfo == null;

	}

	@Override
	public int hashCode() {
		return itemInfo != null ? itemInfo.hashCode() : 0;
	}



}
