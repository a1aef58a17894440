/*
 * Sets the private field mLastSrvView of the activity's InputMethodManager to null through
 * reflection, so that field no longer holds its reference.
 */
package com.dalneno.android.launcher91.themeshop.performace;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class LeakCatcher {

    /**
     * Does nothing for a null activity or a missing service. If the field does not exist or cannot
     * be written, the exception is printed and nothing else changes.
     */
    public static void catchIMMLeak(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                Field f;
                try {
                    f = InputMethodManager.class.getDeclaredField("mLastSrvView");
                    f.setAccessible(true);
                    f.set(imm, null);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();

                } catch (IllegalAccessException e) {
                    e.printStackTrace();

                }
            }

        }
    }

}
