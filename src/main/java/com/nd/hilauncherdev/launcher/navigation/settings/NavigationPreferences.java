/*
 * Provides a lazily created singleton over the private SharedPreferences file named configsp, with
 * one boolean getter and setter pair per navigation setting. Every getter returns true when its
 * key has never been written. Every setter writes through commit, which blocks until the write
 * finishes. The static preferences field is set only in the private constructor, so it stays null
 * until the first getInstance call.
 */
package com.nd.hilauncherdev.launcher.navigation.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;

public class NavigationPreferences {

    private static final String NAME = "configsp";

    private static NavigationPreferences instance;

    private static SharedPreferences preferences;

    private NavigationPreferences() {
        // Takes its Context from LauncherImageUtil rather than from a parameter, which is why
        // getInstance needs no arguments.
        preferences = LauncherImageUtil.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Being synchronized makes the null check and the creation one step, so concurrent first calls
     * still build a single instance.
     */
    public static synchronized NavigationPreferences getInstance() {
        if (null != instance) {
            return instance;
        }

        instance = new NavigationPreferences();

        return instance;
    }

    /**
     * Each key is a string literal repeated in its getter and setter. The keys are persisted, so
     * changing one in only one method splits reads from writes, and changing it in both drops
     * saved values.
     */
    public boolean isPressBackToNavigation() {
        return preferences.getBoolean("settings_navigation_back_press", true);
    }

    public void setPressBackToNavigation(boolean state) {
        // commit returns a success flag that this method does not pass back, so callers cannot see
        // a failed write.
        preferences.edit().putBoolean("settings_navigation_back_press", state).commit();
    }

    public boolean isShowHotword() {
        return preferences.getBoolean("settings_navigation_layout_hotword_show", true);
    }

    public void setShowHotword(boolean state) {
        preferences.edit().putBoolean("settings_navigation_layout_hotword_show", state).commit();
    }

    public boolean isShowTools() {
        return preferences.getBoolean("settings_navigation_layout_tools_show", true);
    }

    public void setShowTools(boolean state) {
        preferences.edit().putBoolean("settings_navigation_layout_tools_show", state).commit();
    }

    /**
     * Each tool switch is stored apart from isShowTools, and nothing here links them, so turning
     * the tools section off leaves every tool flag unchanged.
     */
    public boolean isShowToolContact() {
        return preferences.getBoolean("settings_navigation_layout_tools_contacts", true);
    }

    public void setShowToolContact(boolean state) {
        preferences.edit().putBoolean("settings_navigation_layout_tools_contacts", state).commit();
    }

    public boolean isShowToolClean() {
        return preferences.getBoolean("settings_navigation_layout_tools_clean", true);
    }

    public void setShowToolClean(boolean state) {
        preferences.edit().putBoolean("settings_navigation_layout_tools_clean", state).commit();
    }

    public boolean isShowToolNetmonitor() {
        return preferences.getBoolean("settings_navigation_layout_tools_netmonitor", true);
    }

    public void setShowToolNetmonitor(boolean state) {
        preferences.edit().putBoolean("settings_navigation_layout_tools_netmonitor", state).commit();
    }

    public boolean isShowToolPower() {
        return preferences.getBoolean("settings_navigation_layout_tools_power", true);
    }

    public void setShowToolPower(boolean state) {
        preferences.edit().putBoolean("settings_navigation_layout_tools_power", state).commit();
    }

    /**
     * The key ends in the plural "themes", unlike the method name; renaming it would lose stored
     * values.
     */
    public boolean isShowToolTheme() {
        return preferences.getBoolean("settings_navigation_layout_tools_themes", true);
    }

    public void setShowToolTheme(boolean state) {
        preferences.edit().putBoolean("settings_navigation_layout_tools_themes", state).commit();
    }

    public boolean isShowWebSites() {
        return preferences.getBoolean("settings_navigation_layout_sites_show", true);
    }

    public void setShowWebSites(boolean state) {
        preferences.edit().putBoolean("settings_navigation_layout_sites_show", state).commit();
    }
}
