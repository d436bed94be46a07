/*
 * Starts each app's main screen: onCreate first calls the subclass's user-agent hook, then commits
 * a transaction that adds the subclass's splash fragment to the window's root content view, so the
 * splash fills the screen.
 */
package com.velriren.common;

import android.app.Activity;
import android.os.Bundle;

import com.velriren.common.splash.SplashFragment;

public abstract class CommonMainActivity extends Activity {

    /**
     * Runs before anything is shown, so that the clients React Native creates get the user agent.
     */
    protected abstract void configureUserAgent();

    protected abstract SplashFragment getSplashFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureUserAgent();
        getFragmentManager()
            .beginTransaction()
            .add(android.R.id.content, getSplashFragment())
            .commit();
    }
}
