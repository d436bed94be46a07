/*
 * An abstract HealthDataStore that only forwards both constructor forms, with or without an EHR
 * context.
 */
package com.velriren.wearables;

public abstract class AsyncHealthDataStore extends HealthDataStore {
    public AsyncHealthDataStore(LXDataSync.AndroidContext ac) {
        super(ac);
    }

    public AsyncHealthDataStore(
        LXDataSync.AndroidContext ac,
        LXDataSync.EHRContext ehr
    ) {
        super(ac, ehr);
    }
}
