/*
 * Auto-init starts off here; in Firebase it is on unless the manifest turns it off.
 */
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;

/**
 * Stand-in for Firebase Messaging: keeps the auto-init setting; no token, no push server.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private boolean autoInitEnabled;

    /** Throws IllegalStateException until FirebaseApp.initializeApp has run. */
    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }
}
