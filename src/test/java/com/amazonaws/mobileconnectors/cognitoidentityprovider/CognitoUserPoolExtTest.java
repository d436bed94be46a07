/*
 * Checks that getKeyStore hands back the store the pool itself reads: writing the last-user key,
 * which embeds the pool's client id "client", makes getCurrentUser report that user id.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import static org.junit.Assert.assertEquals;

import com.amazonaws.regions.Regions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CognitoUserPoolExtTest {
    @Test
    public void keyStoreIsThePoolsLiveStore() {
        CognitoUserPool pool = new CognitoUserPool(
            RuntimeEnvironment.getApplication(), "us-east-1_pool", "client", null, Regions.US_EAST_1);
        pool.setPersistenceEnabled(false);
        CognitoUserPoolExtKt.getKeyStore(pool).put("CognitoIdentityProvider.client.LastAuthUser", "alice");
        assertEquals("alice", pool.getCurrentUser().getUserId());
    }
}
