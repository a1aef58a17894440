/*
 * Orders PinyinAppInfo entries by the pinyin abbreviations of their titles, compared with a
 * Collator for the default locale. The raw compare(Object, Object) casts both arguments, so the
 * sorted list must hold only PinyinAppInfo. DEFAULT_COMPARATOR is one shared instance, and its
 * collator is created on first use.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.item;

import com.nd.hilauncherdev.kitset.PinyinConverter;

import java.text.Collator;
import java.util.Comparator;

/**
 * 拼音比较器
 *
 */
public class PinyinComparator implements Comparator {
    public static final Comparator DEFAULT_COMPARATOR = new PinyinComparator();
    private  Collator collator;

    public int compare(PinyinAppInfo object1, PinyinAppInfo  object2) {
        if(object1 == object2){
            return 0;
        }


        if(collator == null){
            collator = Collator.getInstance();
        }
        String aChineseName = object1.getTitle();
        String bChineseName = object2.getTitle();

        // The abbreviations are recomputed from the titles on every comparison rather than read
        // from the stored titlePinyin or sortKey.
        String aChinesePinyin = PinyinConverter.getPinyinAbbreviation(aChineseName);
        String bChinesePinyin = PinyinConverter.getPinyinAbbreviation(bChineseName);
        return collator.compare(aChinesePinyin, bChinesePinyin);
    }

    @Override
	public int compare(Object object1, Object object2) {
        return compare((PinyinAppInfo)object1, (PinyinAppInfo)object2);
    }
}
