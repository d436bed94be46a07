/*
 * Ignores its store and handler and reads the records and grants held statically by
 * HealthDataStore, where the real resolver queries through the connected store.
 */
package com.samsung.android.sdk.healthdata;

import android.content.ContentValues;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Stand-in for the Samsung Health SDK: reads records from the store. */
public class HealthDataResolver {

    public HealthDataResolver(HealthDataStore store, Handler handler) {
    }

    /**
     * The records of the request's data type (with a local time range, those whose time plus offset
     * lies in [start, end)), each cut to the requested properties. Throws SecurityException when reading it was not granted.
     */
    public HealthResultHolder<ReadResult> read(ReadRequest request) {
        HealthPermissionManager.PermissionKey key = new HealthPermissionManager.PermissionKey(
            request.dataType, HealthPermissionManager.PermissionType.READ);
        if (!HealthDataStore.isGranted(key)) {
            throw new SecurityException("Reading " + request.dataType + " is not permitted");
        }
        List<HealthData> rows = new ArrayList<>();
        for (ContentValues record : HealthDataStore.records(request.dataType)) {
            if (request.timeProperty != null) {
                long local = record.getAsLong(request.timeProperty) + record.getAsLong(request.offsetProperty);
                if (local < request.start || local >= request.end) {
                    continue;
                }
            }
            ContentValues row = new ContentValues();
            for (String property : request.properties) {
                if (record.containsKey(property)) {
                    row.put(property, record.getAsString(property));
                }
            }
            rows.add(new HealthData(row));
        }
        return new HealthResultHolder<>(new ReadResult(rows));
    }

    public static class ReadRequest {
        private String dataType;
        private String[] properties = new String[0];
        private String timeProperty;
        private String offsetProperty;
        private long start;
        private long end;

        public static class Builder {
            private final ReadRequest request = new ReadRequest();

            public Builder setDataType(String dataType) {
                request.dataType = dataType;
                return this;
            }

            public Builder setProperties(String[] properties) {
                request.properties = properties;
                return this;
            }

            public Builder setLocalTimeRange(String timeProperty, String offsetProperty, long start, long end) {
                request.timeProperty = timeProperty;
                request.offsetProperty = offsetProperty;
                request.start = start;
                request.end = end;
                return this;
            }

            public ReadRequest build() {
                return request;
            }
        }
    }

    public static class ReadResult implements Iterable<HealthData> {
        private final List<HealthData> rows;

        ReadResult(List<HealthData> rows) {
            this.rows = rows;
        }

        @Override
        public Iterator<HealthData> iterator() {
            return rows.iterator();
        }

        /**
         * Empty here; the real result closes its cursor.
         */
        public void close() {
        }
    }
}
