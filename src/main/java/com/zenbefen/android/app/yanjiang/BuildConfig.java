package com.zenbefen.android.app.yanjiang;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenbefen.android.app.yanjiang";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20250120;
  public static final String VERSION_NAME = "1.2.3";
  public static final String AREA_ID = "2002";
  public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
  public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
  public static final String WB_APP_ID = "YOUR_WB_APP_ID";
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";
  public static final String WX_SECRET_KEY = "YOUR_WX_SECRET_KEY";
}
