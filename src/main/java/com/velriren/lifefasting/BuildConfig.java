package com.velriren.lifefasting;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velriren.lifefasting";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "commercial";
  public static final int VERSION_CODE = 84162;
  public static final String VERSION_NAME = "5.2.9";
}
