/*
 * Empty deprecated final class with no members or behavior.
 */
package com.nd.hilauncherdev.app.history;

@Deprecated
public final class LegacyPlaceholder {
}
