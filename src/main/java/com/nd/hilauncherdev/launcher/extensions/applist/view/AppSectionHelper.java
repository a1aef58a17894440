/*
 * Splits an app list into alphabet sections and provides offset arithmetic for the scroll bar. The
 * first `topItemCount` apps form an "@" section. The rest are counted into "#" for digits and
 * other characters, "&" for special items, and "A"-"Z" for the first letter of the pinyin
 * abbreviation of the title. The titles and counts are stored in a Bundle under "titles" and
 * "counts". `sortAppsForDisplay` reorders a list into the same #, special, A-Z order so that the
 * counts line up with list positions.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.hilauncherdev.kitset.PinyinConverter;
import com.nd.hilauncherdev.launcher.extensions.applist.item.PinyinAppInfo;

import java.util.ArrayList;

/**
 * appslist 数据section helper
 */
public class AppSectionHelper {
    public static final String TOP_MARKER = "@"; //列表开头程序的section标题
    /**
     * Same string that `computeOffsetsWithMarkers` folds into slot 0.
     */
    public static final String SPECIAL_MARKER = "$";
    public ArrayList items;
    /**
     * Starts as the empty Bundle, which has no "titles" key, and is replaced only after
     * `buildSections` finishes.
     */
    private Bundle sectionBundle = Bundle.EMPTY;

    /**
     * 根据程序列表创建section数据，topItemCount为列表开头不参与字母分组的程序个数
     */
    public AppSectionHelper(Context context, ArrayList list, final int topItemCount) {
        items = list;
        // Any exception is printed and swallowed, which leaves `sectionBundle` empty.
        try {
            buildSections(context, topItemCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回标题首字符对应的数组下标：
     * 数字及其他字符为0，A-Z(不分大小写)为2-27，空标题为28
     */
    public static int indexForTitle(String title) {
        int index = 0;
        if (TextUtils.isEmpty(title)) {
            index = 28;
        } else {
            char c = title.charAt(0);
            if (c >= '0' && c <= '9') {
                index = 0;
            } else if (c - 'a' >= 0 && c - 'a' <= 'z' - 'a') {
                index = c - 'a' + 2;
            } else if (c - 'A' >= 0 && c - 'A' <= 'Z' - 'A') {
                index = c - 'A' + 2;
            }
        }
        return index;
    }

    /**
     * 创建section
     */
    private void buildSections(Context context, final int topItemCount) {
        // With a null list the bundle stays empty and no sections exist.
        if (items != null) {
            ArrayList<String> titles = new ArrayList<String>();
            ArrayList<Integer> counts = new ArrayList<Integer>();
            // Slot 0 holds digits and other characters, slot 1 special items, and slots 2-27 the
            // letters A-Z. An empty title gives 28, which the bounds check skips, so such apps are
            // not counted.
            int[] a2z = new int[28];
            for (int i = 0; i < a2z.length; i++) {
                a2z[i] = 0;
            }
            //统计title个数
            for (int i = topItemCount; i < items.size(); i++) {
                if (((PinyinAppInfo) items.get(i)).itemInfo.isSpecial()) {
                    a2z[1] += 1;
                } else {
                    int title = indexForTitle(PinyinConverter.getPinyinAbbreviation(((PinyinAppInfo) items.get(i)).getTitle()));
                    if (title < a2z.length) a2z[title] += 1;
                }
            }
            if (topItemCount != 0) {
                titles.add(TOP_MARKER);
                counts.add(topItemCount);
            }
            for (int i = 0; i < a2z.length; i++) {
                if (i == 0 && a2z[0] != 0) {
                    titles.add("#");
                    counts.add(a2z[0]);
                } else if (i == 1 && a2z[1] != 0) {
                    titles.add("&");
                    counts.add(a2z[1]);
                } else if (a2z[i] != 0) {
                    // Converts a slot back to its letter: slot 14 gives 'M'.
                    titles.add(String.valueOf((char) (i - 2 + 'A')));
                    counts.add(a2z[i]);
                }
            }
            int[] countInt = new int[counts.size()];
            for (int i = 0; i < countInt.length; i++) {
                countInt[i] = counts.get(i).intValue();
            }
            sectionBundle = new Bundle();
            sectionBundle.putStringArray("titles", titles.toArray(new String[0]));
            sectionBundle.putIntArray("counts", countInt);
        }
    }

    /**
     * 获取sectionBundle
     */
    public Bundle getSectionBundle() {
        return sectionBundle;
    }

    /**
     * 由标题和个数计算各section的起始偏移量，没有元素的section被去除。
     * #在最前，A-Z居中，*在最后，其他标题不计入。
     *
     * @param titles 标题数组
     * @param counts 每个标题的元素个数
     * @param noSpace 为true时偏移量从1开始
     * @return 偏移量数组
     */
    public final static int[] computeSectionOffsets(final String[] titles, final int[] counts, final boolean noSpace) {
        // Returns null for null input. Titles other than "#", "*" and uppercase A-Z, such as "@"
        // or "&", are ignored.
        if (titles == null || counts == null)
            return null;
        // Slot 0 holds "#", slots 1-26 hold A-Z and slot 27 holds "*". Letters are matched by the
        // ASCII range 65-90, so lowercase titles are skipped.
        final int[] array = new int[28];
        int validCount = array.length;
        for (int i = 0; i < array.length; i++) {
            array[i] = 0;
        }

        for (int i = 0; i < titles.length; i++) {
            if (titles[i] != null && titles[i].length() > 0) {
                if (titles[i].equals("#")) {
                    array[0] += counts[i];
                } else if (titles[i].equals("*")) {
                    array[27] += counts[i];
                } else {
                    int index = titles[i].charAt(0);
                    if (index < 65 || index > 90) {
                        continue;
                    }
                    index -= 65;
                    array[index + 1] += counts[i];
                }

            }
        }

        int total = 0;
        if (noSpace) {
            total = 1;
        }
        // Running sum that turns each count into its start offset; empty slots become -1 and are
        // dropped below. Titles ["#","B"] with counts [2,3] and `noSpace` true give [1,3].
        for (int i = 0; i < array.length; i++) {
            if (array[i] == 0) {
                array[i] = -1;
                validCount--;
            } else {
                total = total + array[i];
                array[i] = total - array[i];
            }
        }
        int j = 0;
        int[] result = new int[validCount];
        for (int i = 0; i < array.length; i++) {
            if (array[i] != -1) {
                result[j] = array[i];
                j++;
            }
        }
        return result;
    }

    /**
     * 按counts的顺序计算每个section的起始偏移量，不按标题归并。
     * needTop为true时偏移量从1开始
     */
    public final static int[] computeCumulativeOffsets(String[] titles, int[] counts, boolean needTop) {
        if (titles == null || counts == null)
            return null;

        int total = 0;
        if (needTop) {
            total = 1;
        }
        int[] result = new int[counts.length];
        // Works on a copy so the caller's counts array is left unchanged. Entries keep their input
        // order, and zero counts keep a slot.
        System.arraycopy(counts, 0, result, 0, counts.length);
        for (int i = 0; i < result.length; i++) {
            total = total + result[i];
            result[i] = total - result[i];
        }
        return result;
    }

    /**
     * 同computeSectionOffsets，但包含@和$标记，返回全部29个位置，空section为-1
     */
    public final static int[] computeOffsetsWithMarkers(final String[] titles, final int[] counts,
                                                        final boolean noSpace) {
        if (titles == null || counts == null)
            return null;
        // Slot 0 holds "@" and "$", slot 1 holds "#", slots 2-27 hold A-Z and slot 28 holds "*". A
        // "$" entry adds its count plus 2.
        final int[] array = new int[29];
        for (int i = 0; i < array.length; i++) {
            array[i] = 0;
        }
        for (int i = 0; i < titles.length; i++) {
            if (titles[i] == null || titles[i].length() <= 0) {
                continue;
            }
            if (titles[i].equals("@")) {
                array[0] += counts[i];
            } else if (titles[i].equals("$")) {
                array[0] += (counts[i] + 2);
            } else if (titles[i].equals("#")) {
                array[1] += counts[i];
            } else if (titles[i].equals("*")) {
                array[28] += counts[i];
            } else {
                int index = titles[i].charAt(0);
                if (index < 65 || index > 90) {
                    continue;
                }
                index -= 65;
                array[index + 2] += counts[i];
            }
        }

        int total = 0;
        if (noSpace) {
            total = 1;
        }
        // Unlike `computeSectionOffsets`, empty slots stay in place as -1. For "@"=3 and "A"=2
        // with `noSpace` false, slot 0 is 0, slot 2 is 3, and the rest are -1.
        for (int i = 0; i < array.length; i++) {
            if (array[i] == 0) {
                array[i] = -1;
            } else {
                total = total + array[i];
                array[i] = total - array[i];
            }
        }
        return array;
    }

    /**
     * 将程序列表按以下顺序重新分组：
     * 首字符为数字或其他字符的程序
     * 特殊程序
     * 首字母为A-Z的程序
     * 标题为空的程序被去除
     */
    public static ArrayList sortAppsForDisplay(ArrayList<PinyinAppInfo> list) {
        // A null list is returned as is. Otherwise a new list is built and the input list is not
        // modified.
        if (list != null) {
            ArrayList<PinyinAppInfo> commonlist = new ArrayList<PinyinAppInfo>();
            ArrayList<PinyinAppInfo> specialList = new ArrayList<PinyinAppInfo>();
            ArrayList<PinyinAppInfo> normalList = new ArrayList<PinyinAppInfo>();
            for (PinyinAppInfo info : list) {
                if (info.itemInfo.isSpecial())
                    specialList.add(info);
                else {
                    int title = indexForTitle(PinyinConverter.getPinyinAbbreviation(info.getTitle()));
                    // Index 28, an empty abbreviation, matches neither branch, so those apps are
                    // left out of the result.
                    if (title == 0)
                        commonlist.add(info);
                    else if (title > 1 && title <= 27)
                        normalList.add(info);
                }
            }
            // Special apps follow the digit and other-character apps and precede A-Z, matching the
            // section order from `buildSections`.
            for (PinyinAppInfo info : specialList) {
                commonlist.add(info);
            }
            for (PinyinAppInfo info : normalList) {
                commonlist.add(info);
            }
            list = commonlist;
        }
        return list;
    }

}
