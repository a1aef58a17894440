/*
 * Orders choice items with selected ones first, then by app title within each group using
 * StringCompareUtil.
 */
package com.nd.hilauncherdev.framework.choosedialog;

import com.nd.hilauncherdev.kitset.util.StringCompareUtil;

import java.util.Comparator;

class ChooseItemComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((ChooseItem) o1, (ChooseItem) o2);
    }

    public int compareItems(ChooseItem o1, ChooseItem o2) {
        if (o1.selected && o2.selected)
            return StringCompareUtil.compare(o1.app.title
                    .toString(), o2.app.title.toString());
        // Example: a selected "Zoo" sorts before an unselected "App", because the selection checks
        // come before the title comparison.
        if (o1.selected)
            return -1;
        if (o2.selected)
            return 1;
        return StringCompareUtil.compare(o1.app.title.toString(), o2.app.title
                .toString());
    }
}
