/*
 * Declares no members of its own beyond what ATaskMark provides.
 */
package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

public class HandleLocalChannelListTaskMark extends ATaskMark {

}
