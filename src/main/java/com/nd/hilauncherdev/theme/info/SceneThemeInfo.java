/*
 * Holds a theme entry's label, description and selected state, with empty text by default.
 */
package com.nd.hilauncherdev.theme.info;

public class SceneThemeInfo extends ThemeInfo {
    public String label = "";
    public boolean selected = false;
    
    public String description = "";
}
