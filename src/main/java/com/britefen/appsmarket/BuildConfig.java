package com.britefen.appsmarket;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.britefen.appsmarket";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 53;
  public static final String VERSION_NAME = "5.3.0";
}
