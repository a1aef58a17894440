/*
 * Names the table that DistributeDao reads and writes.
 */
package com.nd.hilauncherdev.stat.distribute;

public interface DistributeTable {
    public static final String tableName = "distribute_pool";
}
