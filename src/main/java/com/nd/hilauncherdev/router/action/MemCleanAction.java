/*
 * Synchronous router action that reads the first value of getMemoryInfo before and after calling
 * setKillProcesses(false), then builds a message. The message has an optional segment giving the
 * difference, followed by a randomly chosen phrase that shows that difference as a share of total
 * memory.
 */
package com.nd.hilauncherdev.router.action;

import android.content.Context;
import android.content.res.Resources;

import com.dalneno.android.launcher91.louterlib.router.BaseAction;
import com.nd.hilauncherdev.kitset.util.MemoryCleaner;

import java.util.HashMap;

public class MemCleanAction extends BaseAction {
    @Override
    public boolean isAsyn(Context context) {
        return false;
    }

    @Override
    public String invoke(Context context, HashMap map) {

        MemoryCleaner memoryCleaner = MemoryCleaner.getInstance(context);
        // This snapshot is taken before setKillProcesses, so the later reading can be subtracted
        // from it.
        int beforeCleanMemory = memoryCleaner.getMemoryInfo(context)[0];
        memoryCleaner.setKillProcesses(false);

        int totalMemory = memoryCleaner.getTotalMemory();
        // The difference of the two readings can be zero or negative; in that case the segment for
        // the difference is left out below.
        int cleanSize = memoryCleaner.getMemoryInfo(context)[0] - beforeCleanMemory;
        Resources res = context.getResources();
        String[] percentMsgs = res.getStringArray(2131361796);
        // Math.random is in [0,1), so the index runs from 0 to length-1. For example, with 4
        // phrases a draw of 0.9 gives index 3.
        int percent = (int) (Math.random() * percentMsgs.length);
        // Multiplying before dividing keeps the share; a result below 1 is shown as 1%.
        // For example, 50*100/2000 = 2 and shows 2%.
        int shouldClean = (int) ((long) cleanSize * 100 / totalMemory);
        // A zero or negative share also prints as 1%; for example, cleanSize -20 gives a negative
        // share and shows 1%.
        String usedMemMsg = String.format(
                percentMsgs[percent],
                (shouldClean < 1 ? 1 : shouldClean) + "%");

        StringBuilder builder = new StringBuilder();
        // Only a positive difference gets its own formatted segment, which is joined to the
        // percentage phrase by a comma.
        if (cleanSize > 0) {
            builder.append(String.format(context.getString(2131297099), String.valueOf(cleanSize))).append(",");
        }
        builder.append(usedMemMsg);


        return builder.toString();

    }


}
