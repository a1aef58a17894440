/*
 * Declares an empty utility class with no fields or methods.
 */
package com.dalneno.android.launcher91.themeshop.util;

public class ColorUtil {
}
