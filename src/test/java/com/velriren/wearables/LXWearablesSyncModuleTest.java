/*
 * Tests the LXWearablesSync module against the Samsung Health classes under stubs and provides
 * helpers that LaunchApp reuses: module finds the module through the app's package list, answer
 * turns a promise call into a return value, and putSteps seeds a step record. canRead probes a
 * read grant by attempting a read.
 */
package com.velriren.wearables;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentValues;

import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.velriren.common.CommonMainApplication;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LXWearablesSyncModuleTest {
    private final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());

    /** The module as React Native builds it from the app's package list. */
    public static LXWearablesSyncModule module(ReactApplicationContext context) {
        // The cast requires the test application to extend CommonMainApplication, else
        // ClassCastException.
        CommonMainApplication app = (CommonMainApplication) context.getApplicationContext();
        for (ReactPackage reactPackage : app.getReactPackages()) {
            // React Native asks TurboReactPackages for modules by name, the others for all.
            for (NativeModule module : reactPackage instanceof TurboReactPackage
                    ? List.<NativeModule>of() : reactPackage.createNativeModules(context)) {
                // The first match wins, in package order: the common packages before the app's
                // additions.
                if (module.getName().equals("LXWearablesSync")) {
                    return (LXWearablesSyncModule) module;
                }
            }
        }
        throw new AssertionError("LXWearablesSync is not in the package list");
    }

    /** What a promise is resolved with, as JavaScript would get it. */
    public static Object answer(Consumer<Promise> call) {
        // Holds "unanswered" until resolve stores the first argument; it is read right after the
        // call, so only a promise settled during the call shows up.
        Object[] answer = {"unanswered"};
        call.accept(new PromiseImpl(args -> answer[0] = args[0], args -> fail("rejected")));
        return answer[0];
    }

    private static boolean canRead(String type) {
        try {
            // Null store and handler are fine because the resolver stub ignores them; only the
            // grant check decides, a denied read throwing SecurityException.
            new HealthDataResolver(null, null)
                .read(new HealthDataResolver.ReadRequest.Builder().setDataType("com.samsung.health." + type).build());
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    @Test
    public void moduleAnswersWhatThePhoneAllows() {
        LXWearablesSyncModule module = module(context);
        assertEquals("LXWearablesSync", module.getName());
        assertEquals(false, answer(module::isHealthKitAllowed));
        assertEquals(true, answer(module::isSamsungHealthAllowed));
    }

    @Test
    public void requestPermissionsAsksSamsungHealthForReadAccess() {
        LXWearablesSyncModule module = module(context);
        // Both requests resolve with null; a "shealth" request grants read on each listed type,
        // while the "healthkit" one leaves weight unreadable.
        assertNull(answer(p -> module.requestPermissions("shealth", JavaOnlyArray.of("step_count", "heart_rate"), p)));
        assertTrue(canRead("step_count"));
        assertTrue(canRead("heart_rate"));
        assertNull(answer(p -> module.requestPermissions("healthkit", JavaOnlyArray.of("weight"), p)));
        assertFalse(canRead("weight"));
    }

    @Test
    public void syncReadsEachTypeInTheLocalWindow() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is JVM-wide, hence the finally block restoring it; Tokyo fixes the
        // offset at 9 h.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            answer(p -> module(context).requestPermissions("shealth", JavaOnlyArray.of("step_count"), p));
            Instant start = Instant.parse("2026-03-01T00:00:00Z");
            // Local time is UTC + 9 h, so the local window is [start + 9 h, start + 11 h).
            putSteps("inside", start.plusSeconds(3600).toEpochMilli(), 9 * 3600_000L);
            // Local time start + 8 h is before the window, while "inside" at start + 10 h is
            // within it.
            putSteps("outside", start.minusSeconds(3600).toEpochMilli(), 9 * 3600_000L);
            BlockingQueue<Object> results = new LinkedBlockingQueue<>();
            LXDataSync.AndroidContext callbacks = new LXDataSync.AndroidContext(
                context, args -> results.add(args[0]), args -> results.add("failure"));
            JavaOnlyMap types = JavaOnlyMap.of(
                "step_count", new ArrayList<>(List.of("count")), "sleep", new ArrayList<>(List.of("duration")));
            LXDataSync.EHRContext shealth = new LXDataSync.EHRContext("shealth", start, start.plusSeconds(7200), types);
            LXWearablesSyncModule.syncData(callbacks, shealth);

            // Waits up to 10 s; on timeout poll gives null and the test fails here.
            JSONObject payload = new JSONObject((String) results.poll(10, SECONDS));
            // An asked-for type with nothing read still appears, as an empty array.
            assertEquals(0, payload.getJSONArray("sleep").length());
            JSONArray steps = payload.getJSONArray("step_count");
            assertEquals(1, steps.length());
            // Besides the uuid and the requested count, the entry carries the time fields, but not
            // comment, which putSteps stores and nothing requests.
            for (String property : new String[] {"datauuid=inside", "count=", "start_time=", "create_time=", "update_time=", "time_offset="}) {
                assertTrue(steps.getString(0), steps.getString(0).contains(property));
            }
            assertFalse(steps.getString(0).contains("comment"));

            // Another source calls neither callback before syncData returns, so the queue stays
            // empty.
            LXWearablesSyncModule.syncData(callbacks, new LXDataSync.EHRContext("fitbit", start, start.plusSeconds(7200), types));
            assertTrue(results.isEmpty());

            // A non-zero code makes connectService report failure, which must reach the failure
            // callback before syncData returns, as poll does not wait.
            HealthDataStore.connectionError = 2;
            LXWearablesSyncModule.syncData(callbacks, shealth);
            assertEquals("failure", results.poll());
        } finally {
            HealthDataStore.connectionError = 0;
            TimeZone.setDefault(zone);
        }
    }

    /** Puts a step_count record, with a property that no sync asks for, into Samsung Health. */
    public static void putSteps(String uuid, long time, long timeOffset) {
        // count is fixed at 120; time and timeOffset are millis whose sum is the local time used
        // for range filtering.
        ContentValues record = new ContentValues();
        record.put("datauuid", uuid);
        record.put("count", 120);
        record.put("comment", "walk");
        record.put("start_time", time);
        record.put("create_time", time);
        record.put("update_time", time);
        record.put("time_offset", timeOffset);
        // The store keeps a copy, so later changes to record don't reach it.
        HealthDataStore.putRecord("com.samsung.health.step_count", record);
    }
}
