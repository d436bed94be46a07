/*
 * Checks on MainActivity under Robolectric that, once it starts, React Native's OkHttp clients
 * send the app user agent, and that the splash fragment fills the content view with six icons
 * orbiting the centre icon.
 */
package com.velriren.lifefasting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

import com.facebook.react.modules.network.OkHttpClientProvider;

import java.util.Arrays;

import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Test
    public void reactNativeClientsSendTheAppUserAgent() throws Exception {
        // Clears any factory set before, so the header can only come from what starting the
        // activity installs.
        OkHttpClientProvider.setOkHttpClientFactory(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        server.enqueue(new MockResponse());
        // createClient builds through the installed factory; the mock server records the request
        // so its header can be read back.
        OkHttpClientProvider.createClient()
            .newCall(new Request.Builder().url(server.url("/")).build()).execute().close();
        assertEquals("LIFE Fasting/5.2.9 (84162)", server.takeRequest().getHeader("User-Agent"));
    }

    @Test
    public void splashSpinsSixIconsRoundTheCentreIcon() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted fragment commit and layout, and with them the listener that starts the
        // spins.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof LifeSplashFragment);
        View center = activity.findViewById(R.id.lifeIcon);
        float centerX = center.getX() + center.getWidth() / 2f;
        float centerY = center.getY() + center.getHeight() / 2f;
        int[] icons = {R.id.ketoIcon, R.id.heavyKetoIcon, R.id.autophagyIcon, R.id.peakIcon, R.id.minInsulinIcon, R.id.regenIcon};
        for (int id : icons) {
            View icon = activity.findViewById(id);
            Animation spin = icon.getAnimation();
            assertTrue(spin instanceof RotateAnimation);
            assertEquals(Animation.INFINITE, spin.getRepeatCount());
            // A quarter turn keeps the centre icon's centre in place and moves the icon's own.
            spin.setStartTime(0);
            Transformation turn = new Transformation();
            // A quarter of the duration at linear speed is a 90-degree turn.
            spin.getTransformation(spin.getDuration() / 4, turn);
            // First pair: the pivot in the icon's own coordinates; second pair: the icon's own
            // origin.
            float[] pivotAndOwn = {centerX - icon.getX(), centerY - icon.getY(), 0, 0};
            turn.getMatrix().mapPoints(pivotAndOwn);
            assertArrayEquals(new float[] {centerX - icon.getX(), centerY - icon.getY()}, Arrays.copyOf(pivotAndOwn, 2), 0.5f);
            // Turning the origin 90 degrees round a pivot at distance d moves it d times sqrt 2,
            // e.g. 100 px gives about 141 px, more than the icon's width.
            assertTrue(Math.hypot(pivotAndOwn[2], pivotAndOwn[3]) > icon.getWidth());
        }
    }
}
