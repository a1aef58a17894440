/*
 * Plain holder for an icon mask type and three image paths.
 */
package com.nd.hilauncherdev.theme.info;

public class ThemeIconData {

    public int maskType = 0;

    public String maskPath = "";

    public String backgroundPath = "";

    public String frontgroundPath = "";

}
