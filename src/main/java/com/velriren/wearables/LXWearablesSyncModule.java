/*
 * A React Native bridge module that sends permission requests and data syncs to a wearable data
 * store chosen by a source name. Only "shealth" creates a store, a Samsung Health one; "healthkit"
 * and any other name do nothing. Permission requests come from JavaScript, while syncData is
 * static and takes contexts that Java code has already built.
 */
package com.velriren.wearables;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.velriren.wearables.shealth.SamsungHealthDataStore;

public class LXWearablesSyncModule extends ReactContextBaseJavaModule {

  public static final String APP_TAG = "LXWearablesSync";

  private final ReactApplicationContext reactContext;

  public LXWearablesSyncModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @ReactMethod
  public void isHealthKitAllowed(Promise promise) {
    /* Health kit is iOS only */
    promise.resolve(false);
  }

  @ReactMethod
  public void isSamsungHealthAllowed(Promise promise) {
    promise.resolve(true);
  }

  /* Requests access to the specified data */
  @ReactMethod
  public void requestPermissions(
    String ehrType,
    ReadableArray typesToSync,
    final Promise promise
  ) {
    HealthDataStore healthDataStore = null;

    switch (ehrType) {
      case "healthkit":
        break;
      case "shealth":
        // This context has no callbacks, so a failed connection is only logged here.
        healthDataStore =
          new SamsungHealthDataStore(
            new LXDataSync.AndroidContext(this.reactContext, null, null)
          );
      default:
        break;
    }
    if (healthDataStore != null) {
      Log.d(APP_TAG, "Requesting permissions");
      healthDataStore.requestPermissions(typesToSync);
    }

    // The promise resolves at once, before the user answers the permission dialog, and it carries
    // no result.
    promise.resolve(null);
  }

  /**
   * Unlike requestPermissions, results go back through the onSuccess and onFailure callbacks in
   * androidContext rather than through a promise.
   */
  public static void syncData(
    final LXDataSync.AndroidContext androidContext,
    final LXDataSync.EHRContext ehrContext
  ) {
    HealthDataStore healthDataStore = null;
    switch (ehrContext.ehrType) {
      case "healthkit":
        /* Health kit is IOS only */
        break;
      case "shealth":
        healthDataStore = new SamsungHealthDataStore(
          androidContext,
          ehrContext
        );
      default:
        break;
    }
    if (healthDataStore != null) {
      Log.d(APP_TAG, "Syncing data");
      healthDataStore.syncData();
    }
  }

  @Override
  public String getName() {
    // JavaScript sees this module under the name "LXWearablesSync".
    return APP_TAG;
  }
}
