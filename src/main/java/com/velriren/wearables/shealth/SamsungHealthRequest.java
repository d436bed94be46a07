/*
 * Builds one Samsung Health read request for a single data type and time window. It then runs the
 * request and stores each returned record as a string in a JSON array.
 */
package com.velriren.wearables.shealth;

import static com.velriren.wearables.LXWearablesSyncModule.APP_TAG;

import android.util.Log;

import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataResolver.ReadRequest;
import com.samsung.android.sdk.healthdata.HealthDataResolver.ReadResult;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

public class SamsungHealthRequest {

  private ReadRequest request;
  private String type;

  public SamsungHealthRequest(
    long start,
    long end,
    String type,
    ArrayList<String> properties
  ) {
    // Five record fields are appended to the caller's list in place. A list passed in, such as one
    // held in an EHR context, grows by these entries on each construction.
    properties.addAll(
      Arrays.asList(
        "datauuid",
        "start_time",
        "create_time",
        "update_time",
        "time_offset"
      )
    );
    // The window filters on update_time, read as local time with time_offset, between start and
    // end.
    this.request =
      new ReadRequest.Builder()
        .setDataType("com.samsung.health." + type)
        .setProperties(properties.toArray(new String[0]))
        .setLocalTimeRange("update_time", "time_offset", start, end)
        .build();
    this.type = type;
  }

  public JSONArray execute(HealthDataResolver resolver) {
    JSONArray data = new JSONArray();
    try {
      ReadResult result = resolver.read(this.request).await();
      try {
        for (HealthData hd : result) {
          // Each record is stored as the string form of its ContentValues, so the array holds
          // strings and not nested objects.
          data.put(hd.getContentValues().toString());
        }
      } finally {
        result.close();
      }
    } catch (Exception e) {
      // Every failure, not only a denied permission, ends up here. The array comes back with
      // whatever was collected, which may be nothing.
      Log.w(APP_TAG, String.format("%s permission not granted", this.type));
    }

    return data;
  }
}
