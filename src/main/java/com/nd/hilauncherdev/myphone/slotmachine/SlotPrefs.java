/*
 * Static helpers that map a roller item index to its drawable and keep the slot score in the
 * "slot_sp" preferences file.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.content.Context;
import android.content.SharedPreferences;

public class SlotPrefs {
    private static final String PREF_NAME = "slot_sp";

    public static int getSlotDrawable(int slotId) {
        // Indices 0 to 4 map to slot_01 to slot_05; any other value falls back to slot_01.
        int ret = R.drawable.slot_01;
         if (slotId == 0) {
            ret = R.drawable.slot_01;
        } else if (slotId == 1) {
            ret = R.drawable.slot_02;
        } else if (slotId == 2) {
            ret = R.drawable.slot_03;
        } else if (slotId == 3) {
            ret = R.drawable.slot_04;
        } else if (slotId == 4) {
            ret = R.drawable.slot_05;
        }
        return ret;
    }

    public static void saveScore(Context context, int score) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS);
        // commit writes synchronously before returning.
        prefs.edit().putInt("slot_score", score).commit();
    }

    public static int getScore(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS);
        // A score that was never saved reads as 100.
        return prefs.getInt("slot_score", 100);
    }

}
