/*
 * Empty here; the real call logs an app activation.
 */
package com.facebook.appevents;

import android.app.Application;

/**
 * Stand-in for the Facebook SDK's app events: nothing is logged or sent.
 */
public class AppEventsLogger {
    public static void activateApp(Application application) {
    }
}
