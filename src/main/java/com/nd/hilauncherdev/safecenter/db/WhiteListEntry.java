/*
 * Holds one ScWhiteList row; isTypeTwo compares packageType with TYPE_2, and both ints default to
 * 0.
 */
package com.nd.hilauncherdev.safecenter.db;

/**
 * 网络权限白名单中的一条应用记录
 */
public class WhiteListEntry {

    public static final int TYPE_1 = 1, TYPE_2 = 2;

    public String packageName;
    // 默认权限缺省状态为 0
    public int packageType, permissionMiss;


    public boolean isTypeTwo(){
        return packageType == TYPE_2;
    }
}
