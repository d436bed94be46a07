/*
 * initializeApp never returns null here, unlike Firebase when its resource options are missing.
 */
package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase (push server and Play services are not rebuilt): it only records that
 * the app was initialised.
 */
public class FirebaseApp {
    private static FirebaseApp instance;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseApp is not initialized");
        }
        return instance;
    }
}
