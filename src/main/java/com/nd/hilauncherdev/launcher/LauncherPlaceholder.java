/*
 * An empty public class: no fields, constructors or methods declared.
 */
package com.nd.hilauncherdev.launcher;

public class LauncherPlaceholder {
}
