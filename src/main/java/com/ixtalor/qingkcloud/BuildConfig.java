package com.ixtalor.qingkcloud;

import cn.jiajixin.nuwa.Hack;

/**
 * Build constants. They are compile-time constants, so callers inline them, and changing a value
 * requires recompiling every user.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanbeto.ftsebacfvuwpsasvbsrqtfwcffqdwbrb";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wap";
  public static final int VERSION_CODE = 42;
  public static final String VERSION_NAME = "5.3.0.0";

  /**
   * Touching Hack here keeps the class out of pre-verification, so it can still be hot-patched.
   */
  public BuildConfig() {
    // reference to the hotfix hack class, keeps this class from being pre-verified
    Class<Hack> hackClass = Hack.class;
  }
}
