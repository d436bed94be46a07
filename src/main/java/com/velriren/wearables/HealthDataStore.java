/*
 * Base that each wearable data source extends: it keeps the Android context it was built with and,
 * only from the two-argument constructor, the EHR context, which otherwise stays null.
 */
package com.velriren.wearables;

import com.facebook.react.bridge.ReadableArray;

/**
 * A source of the user's wearable data, with the context of the call that created it.
 */
public abstract class HealthDataStore {
    protected LXDataSync.AndroidContext androidContext;
    protected LXDataSync.EHRContext ehrContext;

    public HealthDataStore(LXDataSync.AndroidContext ac) {
        this.androidContext = ac;
    }

    public HealthDataStore(LXDataSync.AndroidContext ac, LXDataSync.EHRContext ehr) {
        this(ac);
        this.ehrContext = ehr;
    }

    public abstract void requestPermissions(ReadableArray typesToSync);

    public abstract void syncData();
}
