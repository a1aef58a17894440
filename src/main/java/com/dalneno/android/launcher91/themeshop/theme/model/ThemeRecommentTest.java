/*
 * Holds only a title string.
 */
package com.dalneno.android.launcher91.themeshop.theme.model;

public class ThemeRecommentTest {

    public String title;

}
