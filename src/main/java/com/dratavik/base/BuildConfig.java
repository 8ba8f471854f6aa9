package com.dratavik.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.dratavik.base";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.3.29";
  public static final String BASE_TOKEN = "http://203.0.113.10:9119";
}
