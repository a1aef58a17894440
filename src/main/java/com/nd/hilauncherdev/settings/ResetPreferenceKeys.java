/*
 * Groups four preference key strings used around the settings reset: the reset flag, the
 * reset-data entry and two reset exception keys.
 */
package com.nd.hilauncherdev.settings;

public class ResetPreferenceKeys {
    public static final String resetFlag = "resetflag";
    public static final String resetData = "settings_prepare_reset_data";
    public static final String launcherResetException = "exception_prepare_reset_database_launcher";
    public static final String appResetException = "exception_prepare_reset_database_app";

}
