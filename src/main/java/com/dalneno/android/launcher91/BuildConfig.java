package com.dalneno.android.launcher91;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dalneno.android.launcher91";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googlePlayWithoutScreenSaver";
  public static final int VERSION_CODE = 6911;
  public static final String VERSION_NAME = "6.9.1.1";
  // Fields from build type: release
  public static final boolean RELEASE = true;
}
