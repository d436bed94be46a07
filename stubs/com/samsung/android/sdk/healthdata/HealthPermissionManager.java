/*
 * Grants every requested key at once; the real manager asks the user in a dialog.
 */
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

import java.util.Set;

/**
 * Stand-in for the Samsung Health SDK: the permission dialog, answered as a user who accepts it.
 */
public class HealthPermissionManager {

    public enum PermissionType {
        READ
    }

    /** Equal keys collapse in a set. */
    public record PermissionKey(String dataType, PermissionType permissionType) {
    }

    public static class PermissionResult {
    }

    public HealthPermissionManager(HealthDataStore store) {
    }

    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> keys, Activity activity) {
        HealthDataStore.grant(keys);
        return new HealthResultHolder<>(new PermissionResult());
    }
}
