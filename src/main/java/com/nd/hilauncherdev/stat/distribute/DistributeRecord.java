package com.nd.hilauncherdev.stat.distribute;

/**
 * distribute_pool 中的一条分发记录
 */
public class DistributeRecord {

	public final String id;

	public final int sp;

	public final int state;

	public DistributeRecord(String id, int sp, int state) {
		this.id = id;
		this.sp = sp;
		this.state = state;
	}
}
