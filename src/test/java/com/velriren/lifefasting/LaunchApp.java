/*
 * Runs a full launch for inspection: builds MainActivity, drains the main looper, writes the drawn
 * window to target/screen.png, then calls the wearables module as JavaScript would and prints each
 * answer. Finally it adds one step record from ten minutes ago and syncs the last hour of Samsung
 * Health steps, waiting for either callback.
 */
package com.velriren.lifefasting;

import static com.velriren.wearables.LXWearablesSyncModuleTest.answer;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.velriren.wearables.LXDataSync;
import com.velriren.wearables.LXWearablesSyncModule;
import com.velriren.wearables.LXWearablesSyncModuleTest;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its Android host here, and plays the JavaScript side once.
 * Run it with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() brings the activity to resumed; idling then runs posted work such as the
        // fragment commit and layout, so the splash is drawn laid out.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // Native graphics mode makes draw render real pixels; the decor view must have a non-zero
        // size, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());

        ReactApplicationContext context = new ReactApplicationContext(activity.getApplication());
        // Makes the activity the context's current one.
        context.onHostResume(activity);
        LXWearablesSyncModule module = LXWearablesSyncModuleTest.module(context);
        // answer prints "unanswered" when a promise is not settled before the call returns.
        System.out.println("isHealthKitAllowed: " + answer(module::isHealthKitAllowed));
        System.out.println("isSamsungHealthAllowed: " + answer(module::isSamsungHealthAllowed));
        System.out.println("requestPermissions: " + answer(
            p -> module.requestPermissions("shealth", JavaOnlyArray.of("step_count", "heart_rate"), p)));

        Instant now = Instant.now();
        long time = now.minusSeconds(600).toEpochMilli();
        // Ten minutes back, inside the hour-long window below, with the default zone's offset at
        // that moment.
        LXWearablesSyncModuleTest.putSteps("steps", time, TimeZone.getDefault().getOffset(time));
        // Either callback counts down, so the wait ends on success or failure.
        CountDownLatch synced = new CountDownLatch(1);
        LXWearablesSyncModule.syncData(
            new LXDataSync.AndroidContext(
                context,
                args -> { System.out.println("onSuccess: " + args[0]); synced.countDown(); },
                args -> { System.out.println("onFailure"); synced.countDown(); }),
            new LXDataSync.EHRContext("shealth", now.minusSeconds(3600), now,
                JavaOnlyMap.of("step_count", new ArrayList<>(List.of("count")))));
        // Waits up to ten seconds; the test ends either way.
        synced.await(10, TimeUnit.SECONDS);
    }
}
