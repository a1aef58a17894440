package com.nd.hilauncherdev.scene;

import java.util.HashMap;
import java.util.Map;

/**
 * Values are strings. A permission is granted only when its value equals "1" exactly; a missing
 * key, a null map or any other text gives false.
 */
public class ScenePermissions {

    /**
     * 是否可以浏览组件下载地址
     */
    public static final String PERM_1000 = "perms_1000";
    /**
     * 是否可以自动下载组件
     */
    public static final String PERM_1001 = "perms_1001";
    /**
     * 可以主题预览时，自动出现的下载对话框
     */
    public static final String PERM_1002 = "perms_1002";

    /**
     * 可以初始化默认的view 状态为interceptive
     */
    public static final String PERM_1003 = "perms_1003";

    /**
     * 添加组件的长按功能
     */
    public static final String PERM_1004 = "perms_1004";
    
    /**
     * 实时预览功能
     */
    public static final String PERM_1005 = "perms_1005";
    
    /**
     * 权限数值 1(有权限)
     */
    public static final String VALUE_TRUE = "1";
    /**
     * 权限数值 0(无权限)
     */
    public static final String VALUE_FALSE = "0";

    private Map permissionMap;

    /**
     * Stored by reference; later putPermission calls write into this same map.
     */
    public void setPermissionMap(Map permissionMap) {
        this.permissionMap = permissionMap;
    }

    /**
     * Creates the map on first use, so puts work even when no map was set.
     */
    public void putPermission(String key, String value) {
        if (permissionMap == null) {
            permissionMap = new HashMap();
        }
        permissionMap.put(key, value);
    }

    public boolean isPerm1000Granted() {
        return permissionMap == null ? false : VALUE_TRUE.equals((String) permissionMap.get(PERM_1000));
    }

    public boolean isPerm1001Granted() {
        return permissionMap == null ? false : VALUE_TRUE.equals((String) permissionMap.get(PERM_1001));
    }

    public boolean isPerm1002Granted() {
        return permissionMap == null ? false : VALUE_TRUE.equals((String) permissionMap.get(PERM_1002));
    }
    
    public boolean isPerm1003Granted() {
        return permissionMap == null ? false : VALUE_TRUE.equals((String) permissionMap.get(PERM_1003));
    }

    public boolean isPerm1004Granted() {
        return permissionMap == null ? false : VALUE_TRUE.equals((String) permissionMap.get(PERM_1004));
    }

    public boolean isPerm1005Granted() {
        return permissionMap == null ? false : VALUE_TRUE.equals((String) permissionMap.get(PERM_1005));
    }

    /**
     * The scene hides the dock bar. The keys below are this build's names for the scene file's
     * permission fields that the launcher, menus and widgets ask for.
     */
    public static final String PERM_HIDE_DOCKBAR = "perms_hide_dockbar";
    /** Icons and widgets on the scene show no title. */
    public static final String PERM_HIDE_TITLE = "perms_hide_title";
    /** Items of the scene can't be renamed. */
    public static final String PERM_FORBID_RENAME = "perms_forbid_rename";
    /** The scene's holes are laid out with a separate line. */
    public static final String PERM_SEPARATE_LINE = "perms_separate_line";

    private boolean isGranted(String key) {
        return permissionMap == null ? false : VALUE_TRUE.equals((String) permissionMap.get(key));
    }

    public boolean hidesDockbar() {
        return isGranted(PERM_HIDE_DOCKBAR);
    }

    public boolean isHideTitle() {
        return isGranted(PERM_HIDE_TITLE);
    }

    public boolean forbidsRename() {
        return isGranted(PERM_FORBID_RENAME);
    }

    public boolean hasSeparateLine() {
        return isGranted(PERM_SEPARATE_LINE);
    }
}
