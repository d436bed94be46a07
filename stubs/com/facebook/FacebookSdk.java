/*
 * sdkInitialize ignores its context here; the real one reads unset ids from the manifest.
 */
package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK (ad and sign-in service, not rebuilt): keeps what it is given.
 */
public final class FacebookSdk {
    private static String applicationId;
    private static String applicationName;
    private static boolean initialized;

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static void setApplicationName(String name) {
        applicationName = name;
    }

    public static void sdkInitialize(Context context) {
        initialized = true;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static String getApplicationName() {
        return applicationName;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
