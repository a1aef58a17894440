/*
 * Orders scenes by their sceneId strings and leaves the comparison, including any null handling,
 * to StringUtil.compare.
 */
package com.nd.hilauncherdev.scene.shop;

import com.nd.hilauncherdev.kitset.util.StringUtil;

import java.util.Comparator;

/**
 * 按场景ID排序
 */
class SceneIdComparator implements Comparator<SimpleScene> {
    final SceneSorter sorter;

    SceneIdComparator(SceneSorter sorter) {
        this.sorter = sorter;
    }

    @Override
    public int compare(SimpleScene o1, SimpleScene o2) {
        // compare just forwards to compareById, so both give the same order.
        return compareById(o1, o2);
    }

    public int compareById(SimpleScene s1, SimpleScene s2) {
        return StringUtil.compare(s1.sceneId, s2.sceneId);
    }

}
