package com.ab.onlinegames;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ab.onlinegames";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 28;
  public static final String VERSION_NAME = "2.8";
  public static final String SSL_PIN = "sha256/ZbkQhhgFGuoOh9eLuH6GTB8Ave/rOMC180e0hp7j4zI=";
  public static final boolean IS_HERMES_ENABLED = true;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
}
