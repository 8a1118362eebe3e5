/*
 * Holds custom permission names as string constants so other code can refer to them without
 * retyping the literals; each name begins with the application ID.
 */
package com.syvovo.uauslese;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * 自定义权限
     */
    public static final String C2D_MESSAGE="com.syvovo.uauslese.permission.C2D_MESSAGE";
    /**
     * 自定义权限
     */
    public static final String MESSAGE="com.syvovo.uauslese.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE="com.syvovo.uauslese.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG="com.syvovo.uauslese.permission.RECEIVE_MSG";
  }
}
