/*
 * Base for pools of task marks; subclasses drop their cached marks in reinitForLongLive.
 */
package com.dalneno.base.android.mob.task;

public abstract class ATaskMarkPool {

	public abstract void reinitForLongLive();
}
