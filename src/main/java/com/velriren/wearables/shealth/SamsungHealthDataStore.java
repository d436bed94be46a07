/*
 * Wraps the Samsung Health SDK for the wearables bridge. Each public operation first opens a fresh
 * SDK connection and then does its work in a callback that gets the connected store and the
 * activity captured at connect time. requestPermissions asks for read access to the named types
 * and disconnects once the user answers. syncData reads each type in the EHR window on a new
 * thread, builds a JSON object, reports it through the Android context callbacks and then
 * disconnects.
 */
package com.velriren.wearables.shealth;

import static com.velriren.wearables.LXWearablesSyncModule.APP_TAG;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableArray;
import com.velriren.wearables.AsyncHealthDataStore;
import com.velriren.wearables.LXDataSync;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 *
 * The SamsungHealthDataStore is a subclass of our AsyncHealthDataStore.
 * It connects to the HealthDataStore and then performs the passed along callback.
 */
public class SamsungHealthDataStore extends AsyncHealthDataStore {
    /* mStore is essentially the heart and soul of this subclass */
    protected HealthDataStore mStore;

    public SamsungHealthDataStore(LXDataSync.AndroidContext ac) {
        super(ac);
    }

    public SamsungHealthDataStore(
        LXDataSync.AndroidContext ac,
        LXDataSync.EHRContext ehr
    ) {
        super(ac, ehr);
    }

    /* See top of class for explanation. */
    private void connectAndPerformCallback(Callback callback) {
        // The activity is read once, here. The same instance goes to the callback and is checked
        // on disconnect, even if the user has since moved on.
        final Activity currentActivity =
            this.androidContext.context.getCurrentActivity();
        HealthDataStore.ConnectionListener listener = new HealthDataStore.ConnectionListener() {
            public void onConnected() {
                /* Upon connecting, pass along the callback with the necessary parameters */
                Log.d(APP_TAG, "Samsung Health connected");
                // The argument order is fixed: args[0] is the connected store and args[1] the
                // activity, and both callers below cast them back in that order. The activity may
                // be null if none was current.
                callback.invoke(mStore, currentActivity);
            }

            /* If the connection fails, log and report it */
            public void onConnectionFailed(HealthConnectionErrorResult result) {
                Log.e(
                    APP_TAG,
                    "Samsung Health failed to connect: " + result.getErrorCode()
                );
                if (
                    androidContext.onFailure != null
                ) androidContext.onFailure.invoke();
            }

            /* If we disconnect, try to reconnect */
            public void onDisconnected() {
                // The store reconnects when no activity was captured or the captured one is still
                // alive. Once that activity is finishing, the dropped connection is left closed.
                if (
                    currentActivity == null || !currentActivity.isFinishing()
                ) mStore.connectService();
            }
        };
        // Each call makes a new store and replaces any earlier mStore. The listener reads the
        // field, so it acts on whichever store was made last.
        mStore = new HealthDataStore(this.androidContext.context, listener);
        mStore.connectService();
    }

    /**
     * Connects, asks for read permission on the given data types
     * and disconnects once the user has answered.
     *
     * @param readableArray the data type names to request
     */
    public void requestPermissions(ReadableArray readableArray) {
        connectAndPerformCallback(
            new Callback() {
                public void invoke(Object... args) {
                    final HealthDataStore store = (HealthDataStore) args[0];
                    final Activity currentActivity = (Activity) args[1];
                    // Each name gets the Samsung prefix, so "heart_rate" becomes
                    // "com.samsung.health.heart_rate", and every key asks only for READ access.
                    Set<HealthPermissionManager.PermissionKey> keys = new HashSet<HealthPermissionManager.PermissionKey>();
                    /* We have to map the type names into permission keys */
                    readableArray
                        .toArrayList()
                        .forEach(
                            (type) ->
                                keys.add(
                                    new HealthPermissionManager.PermissionKey(
                                        "com.samsung.health." + type,
                                        HealthPermissionManager.PermissionType.READ
                                    )
                                )
                        );
                    // The permission dialog is shown over the activity captured when the
                    // connection was made.
                    HealthPermissionManager permissionManager = new HealthPermissionManager(
                        store
                    );
                    /* and finally, request those suckers */
                    permissionManager
                        .requestPermissions(keys, currentActivity)
                        .setResultListener(
                            new HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult>() {
                                public void onResult(
                                    HealthPermissionManager.PermissionResult result
                                ) {
                                    // The connection closes whatever the user chose. The result is
                                    // not inspected, so granted or denied types are not reported
                                    // back.
                                    store.disconnectService();
                                }
                            }
                        );
                }
            }
        );
    }

    /**
     * Reads every requested data type in the sync window on a background thread
     * and passes the collected JSON payload to onSuccess.
     */
    public void syncData() {
        connectAndPerformCallback(
            new Callback() {
                public void invoke(Object... args) {
                    // The window bounds come from the EHR context and are turned into milliseconds
                    // by Date.toLocalEpochMilli. They feed the local time range that
                    // SamsungHealthRequest sets.
                    final long start = Date.toLocalEpochMilli(
                        ehrContext.start
                    );
                    final long end = Date.toLocalEpochMilli(ehrContext.end);
                    final HealthDataResolver resolver = new HealthDataResolver(
                        mStore,
                        null
                    );

                    // Each request blocks on await() until its result arrives, so the reads run
                    // here and not on the connection callback's thread.
                    new Thread(
                        () -> {
                            try {
                                // Gives the new thread a Looper. Any exception is ignored so the
                                // reads still go ahead.
                                Looper.prepare();
                            } catch (Exception e) {}
                            try {
                                final JSONObject payload = new JSONObject();
                                // Types are read one after another. The keys are the type names
                                // and the values are the arrays that execute returns.
                                ehrContext.typesToSync.forEach(
                                    (type, accessors) -> {
                                        SamsungHealthRequest request = new SamsungHealthRequest(
                                            start,
                                            end,
                                            type,
                                            accessors
                                        );
                                        try {
                                            // If put throws for a type, that type is logged and
                                            // left out while the other types carry on.
                                            payload.put(
                                                type,
                                                request.execute(resolver)
                                            );
                                        } catch (Exception e) {
                                            Log.e(
                                                APP_TAG,
                                                String.format(
                                                    "Failed to add %s to payload",
                                                    type
                                                )
                                            );
                                        }
                                    }
                                );
                                // The whole payload is passed as one JSON string, for example
                                // {"heart_rate":[...]}. A type with no readable records still
                                // appears, with an empty array.
                                if (
                                    androidContext.onSuccess != null
                                ) androidContext.onSuccess.invoke(
                                    payload.toString()
                                );
                            } catch (Exception e) {
                                Log.e(APP_TAG, e.toString());
                                androidContext.onFailure.invoke();
                            } finally {
                                // This runs after success or failure alike, so every sync ends by
                                // closing this connection.
                                mStore.disconnectService();
                            }
                        }
                    )
                        .start();
                }
            }
        );
    }
}
