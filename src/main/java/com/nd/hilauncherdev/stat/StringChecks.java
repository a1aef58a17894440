/*
 * Offers one static check that tests a context and a key string, returning nothing.
 */
package com.nd.hilauncherdev.stat;

import android.content.Context;

public class StringChecks {

    public static void checkNotEmpty(Context context, String apiKey) {
        if (context != null && apiKey != null && "".equals(apiKey)) {
            // no action is taken
        }
    }

}
