/*
 * Orders scenes in three tiers, checked in turn: sceneId "-1" comes before all others,
 * APK-installed scenes come before non-APK ones, and among non-APK scenes the selected ones come
 * before the unselected.
 */
package com.nd.hilauncherdev.scene.shop;

import java.util.Comparator;

/**
 * 场景排序: 默认场景在前, 非APK场景在前, 使用中的场景在前
 */
class SceneLocalFirstComparator implements Comparator<SimpleScene> {
    final SceneSorter sorter;

    SceneLocalFirstComparator(SceneSorter sorter) {
        this.sorter = sorter;
    }

    @Override
    public int compare(SimpleScene o1, SimpleScene o2) {
        return compareScenes(o1, o2);
    }

    public int compareScenes(SimpleScene s1, SimpleScene s2) {
        // Starts at -1, so every path that sets no value puts s1 first. This covers s1 having id
        // "-1", and s1 being APK while s2 is not.
        int flag = -1;
        String id1 = s1.sceneId;
        String id2 = s2.sceneId;
        if (!"-1".equals(id1)) {
            if ("-1".equals(id2)) {
                flag = 1;
            } else if (s1.installType == SimpleScene.InstallType.APK && s2.installType == SimpleScene.InstallType.APK) {
                flag = 0;
            } else if (s1.installType != SimpleScene.InstallType.APK) {
                if (s2.installType == SimpleScene.InstallType.APK) {
                    flag = 1;
                } else if (!s1.selected || s2.selected) {
                    flag = (!s1.selected && s2.selected) ? 1 : 0;
                }
            }
        }
        return flag;
    }

}
