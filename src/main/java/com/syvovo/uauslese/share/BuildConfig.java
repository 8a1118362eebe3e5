package com.syvovo.uauslese.share;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.syvovo.uauslese.share";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "uauslese";
    public static final int VERSION_CODE = 89;
    public static final String VERSION_NAME = "2.0.0";
}
