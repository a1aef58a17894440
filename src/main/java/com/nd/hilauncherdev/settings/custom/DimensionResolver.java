package com.nd.hilauncherdev.settings.custom;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads dimension resources as their declared value, without unit conversion.
 */
public class DimensionResolver  {
    /**
     * One TypedValue is reused for every call. The lock below keeps concurrent callers from
     * overwriting each other's read.
     */
    private static TypedValue sharedTypedValue = new TypedValue();

    private DimensionResolver()
    {
    }

    /**
     * Reads the resource's complex value, truncated to an int.
     *
     * @param context   env context
     * @param resId     resource id
     * @return the declared value of the resource
     */
    public static int resolveDimensionPixels(Context context, int resId)
    {
        synchronized (sharedTypedValue) {
            TypedValue value = sharedTypedValue;
            // Passing true follows resource references to the final value.
            context.getResources().getValue(resId, value, true);
            // The unit is dropped, so a resource declared as 48dp yields 48, not a pixel count.
            return (int) TypedValue.complexToFloat(value.data);
        }
    }
}
