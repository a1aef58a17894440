/*
 * Declares a single callback that marks the guide overlays as force-hidden, given an application
 * context.
 */
package com.nd.hilauncherdev.kitset.resolver;

import android.content.Context;

public interface ForceHideListener {
    void markForceHidden(Context appContext);
}
