/*
 * Orders AppSortEntry objects by label using the default-locale Collator, so the order follows
 * language rules rather than raw char codes. Any exception during the comparison is printed, and
 * the pair is then treated as equal.
 */
package com.nd.hilauncherdev.myphone.appsort;

import java.text.Collator;
import java.util.Comparator;

/**
 * 根据应用标签比较大小
 */
public class LabelComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByLabel1((AppSortEntry) lhs, (AppSortEntry) rhs);
    }
    
    public int compareByLabel1(AppSortEntry object1, AppSortEntry object2) {
        int result = 0;
        try {
            result = Collator.getInstance().compare(object1.label, object2.label);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
