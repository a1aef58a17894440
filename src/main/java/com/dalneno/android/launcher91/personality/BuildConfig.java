package com.dalneno.android.launcher91.personality;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dalneno.android.launcher91.personality";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googlePlayWithoutScreenSaver";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
