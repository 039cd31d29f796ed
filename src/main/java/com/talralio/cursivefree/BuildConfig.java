package com.talralio.cursivefree;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talralio.cursive";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "formalBase";
  public static final int VERSION_CODE = 30000004;
  public static final String VERSION_NAME = "2.0.11.0";
  // Fields from product flavor: formal
  public static final String FLAVOR_env = "formal";
  // Fields from product flavor: base
  public static final String FLAVOR_sdk = "base";
}
