package com.velriren.wearables;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holders for the context passed to the wearable data stores.
 */

public class LXDataSync {

  /*
   * Describes what to sync: the source (ehrType), the time window,
   * and the data types to read from the user's wearables.
   */
  public static class EHRContext {
    public String ehrType;
    public Instant start;
    public Instant end;
    public HashMap<String, ArrayList<String>> typesToSync;

    /**
     * Note, typesToSync is a dictionary with keys pointing to arrays of strings.
     * The strings in the array are the properties to read for that data type.
     */
    public EHRContext(
      String ehrType,
      Instant start,
      Instant end,
      ReadableMap typesToSync
    ) {
      this.ehrType = ehrType;
      this.start = start;
      this.end = end;
      // A null map becomes an empty one, so typesToSync can be iterated without a null check. A
      // sync then reads nothing.
      if (typesToSync == null) {
        this.typesToSync = new HashMap<>();
      } else {
        // toHashMap returns untyped values. The raw cast assumes each value is a list of
        // property-name strings.
        this.typesToSync = new HashMap<String, ArrayList<String>>(
          (HashMap) typesToSync.toHashMap()
        );
      }
    }
  }


  /*
   * Wraps the react context together with the success and failure callbacks.
   */
  public static class AndroidContext {
    public ReactApplicationContext context;
    /**
     * May be null: requestPermissions passes null for both callbacks.
     */
    public Callback onSuccess;
    public Callback onFailure;

    public AndroidContext(
      ReactApplicationContext context,
      Callback onSuccess,
      Callback onFailure
    ) {
      this.context = context;
      this.onSuccess = onSuccess;
      this.onFailure = onFailure;
    }
  }
}
