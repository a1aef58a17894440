package com.dalneno.news;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalneno.news";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2000;
  public static final String VERSION_NAME = "2.0.0";
  public static final String CHL = "KhLKVpfJvc8NnDOXXb0w2w==";
  public static final int sdkVersionCode = 2000;
  public static final String sdkVersionName = "2.0.0";
}
