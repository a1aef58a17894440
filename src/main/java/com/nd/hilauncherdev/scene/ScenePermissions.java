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
}
