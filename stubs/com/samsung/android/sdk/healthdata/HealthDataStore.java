/*
 * Ignores its context and keeps records and grants in static memory; connectService answers at
 * once from connectionError, where the real store binds to the Samsung Health service and reports
 * later.
 */
package com.samsung.android.sdk.healthdata;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Samsung Health SDK, which is served nowhere: the Samsung Health app's data
 * service on the device, with its records and read grants kept in memory for the process.
 */
public class HealthDataStore {

    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult result);

        void onDisconnected();
    }

    private static final Map<String, List<ContentValues>> RECORDS = new HashMap<>();
    private static final Set<HealthPermissionManager.PermissionKey> GRANTED = new HashSet<>();

    private final ConnectionListener listener;

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.listener = listener;
    }

    /** The stand-in's own: a connection error code; 0 connects. */
    public static int connectionError;

    public void connectService() {
        if (connectionError != 0) {
            listener.onConnectionFailed(new HealthConnectionErrorResult(connectionError));
        } else {
            listener.onConnected();
        }
    }

    /** As on the device, a disconnect that the app asks for is not reported to the listener. */
    public void disconnectService() {
    }

    /** The stand-in's own, not the SDK's: puts a record of a data type into the store. */
    public static synchronized void putRecord(String dataType, ContentValues record) {
        RECORDS.computeIfAbsent(dataType, type -> new ArrayList<>()).add(new ContentValues(record));
    }

    static synchronized List<ContentValues> records(String dataType) {
        return new ArrayList<>(RECORDS.getOrDefault(dataType, new ArrayList<>()));
    }

    static synchronized void grant(Set<HealthPermissionManager.PermissionKey> keys) {
        GRANTED.addAll(keys);
    }

    static synchronized boolean isGranted(HealthPermissionManager.PermissionKey key) {
        return GRANTED.contains(key);
    }
}
