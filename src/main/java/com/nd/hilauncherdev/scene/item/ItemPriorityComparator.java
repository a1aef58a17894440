/*
 * Supplies a Comparator over ItemInfo that ranks items by item type and by whether their intent
 * matches one of two LauncherIntents constants, ignoring case.
 */
package com.nd.hilauncherdev.scene.item;

import com.nd.hilauncherdev.launcher.LauncherIntents;

import java.util.Comparator;

/**
 * 桌面元素优先级比较器，实现Comparator
 */
class ItemPriorityComparator implements Comparator {

    final SceneDatabase owner;

    ItemPriorityComparator(SceneDatabase item) {
        this.owner = item;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return comparePriority((ItemInfo) lhs, (ItemInfo) rhs);
    }

    // folders first, then items with the special intents, then items of type 5
    public int comparePriority(ItemInfo object1, ItemInfo object2) {
        // Items of equal itemType always compare as 0, even if only one has a special intent; type
        // 1 with the primary intent against type 5 gives -1, since the intent test precedes the
        // type 5 test.
        int i = 0;
        if (object1.getItemType() != object2.getItemType()) {
            if (object1.getItemType() == 2) {
                i = -1;
            } else if (object2.getItemType() == 2) {
                i = 1;
            } else if (hasSpecialIntent(object1) != hasSpecialIntent(object2)) {
                i = hasSpecialIntent(object1) ? -1 : 1;
            } else if (object1.getItemType() == 5) {
                i = -1;
            } else if (object2.getItemType() == 5) {
                i = 1;
            }
        }
        return i;
    }

    private static boolean hasSpecialIntent(ItemInfo item) {
        String intent = item.getIntent();
        return intent != null && (intent.equalsIgnoreCase(LauncherIntents.PRIMARY_INTENT)
                || intent.equalsIgnoreCase(LauncherIntents.SECONDARY_INTENT));
    }

}
