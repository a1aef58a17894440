package com.dalneno.android.launcher91.weather;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dalneno.android.launcher91.weather";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "googlePlayWithoutScreenSaver";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    // Fields from build type: release
    public static final boolean RELEASE = true;
}
