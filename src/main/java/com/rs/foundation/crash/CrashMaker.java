/*
 * Loads a native library when the class is first initialized and exposes its one native method
 * through the shared INSTANCE.
 */
package com.rs.foundation.crash;

public final class CrashMaker {

  public static final CrashMaker INSTANCE = new CrashMaker();

  static {
    System.loadLibrary("crashtmaker");
  }

  public final native void makeNativeCrash();
}
