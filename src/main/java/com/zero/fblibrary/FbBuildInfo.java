/*
 * Build constants for this library: package name, release build type, debugging off.
 */
package com.zero.fblibrary;

final public class FbBuildInfo {
    public static final String PACKAGE_NAME = "com.zero.fblibrary";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;

}
