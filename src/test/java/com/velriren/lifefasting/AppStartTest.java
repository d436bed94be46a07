/*
 * Checks app start-up under Robolectric: the application must be MainApplication with messaging
 * auto-init on and the Facebook SDK initialised with the app's id and name resources, and
 * APIConfig must follow the stored environment.
 */
package com.velriren.lifefasting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.FacebookSdk;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velriren.common.api.APIConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startSetsUpMessagingAndFacebookForProd() {
        // Robolectric creates the manifest's application and runs its onCreate before each test,
        // so start-up is done when these asserts read the SDK state.
        assertTrue(app instanceof MainApplication);
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());
        assertTrue(FacebookSdk.isInitialized());
        assertEquals(app.getString(R.string.facebook_id), FacebookSdk.getApplicationId());
        assertEquals(app.getString(R.string.facebook_name), FacebookSdk.getApplicationName());
    }

    @Test
    public void apiConfigSelectsTheEnvironmentInForce() {
        SharedPreferences settings = app.getSharedPreferences(APIConfig.PREFERENCES, Context.MODE_PRIVATE);
        // Nothing stored gives prod's 2; each commit lands before a new APIConfig is built,
        // because an instance keeps what it read at construction.
        assertEquals(2, new APIConfig(app).selectDevOrProd(1, 2, 3));
        settings.edit().putString(APIConfig.ENVIRONMENT, "dev").commit();
        assertEquals(1, new APIConfig(app).selectDevOrProd(1, 2, 3));
        settings.edit().putString(APIConfig.ENVIRONMENT, "fed").commit();
        assertEquals(3, new APIConfig(app).selectDevOrProd(1, 2, 3));
    }
}
