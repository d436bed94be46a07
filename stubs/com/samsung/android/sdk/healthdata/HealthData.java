package com.samsung.android.sdk.healthdata;

import android.content.ContentValues;

/** Stand-in for the Samsung Health SDK: one record as read. */
public class HealthData {
    private final ContentValues values;

    HealthData(ContentValues values) {
        this.values = values;
    }

    public ContentValues getContentValues() {
        return values;
    }
}
