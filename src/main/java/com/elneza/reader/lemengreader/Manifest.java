/*
 * Holds the app-specific permission name under MIPUSH_RECEIVE as a constant.
 */
package com.elneza.reader.lemengreader;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.elneza.reader.lemengreader.permission.MIPUSH_RECEIVE";
  }
}
