/*
 * Names the four columns of the distribute table that DistributeDao's SQL strings are built from.
 */
package com.nd.hilauncherdev.stat.distribute;

public interface DistributeColumns {

    public static final String columnId = "distribute_id";
    public static final String columnSp = "distribute_sp";
    public static final String columnState = "distribute_state";
    public static final String columnUpdateTime = "update_time";

}
