package com.elneza.reader.lemengreader;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elneza.reader.lemengreader";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "oppo";
  public static final int VERSION_CODE = 2400;
  public static final String VERSION_NAME = "2.4.0";
  public static final boolean LOG_ENABLED = false;
}
