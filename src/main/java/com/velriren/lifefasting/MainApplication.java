/*
 * Sets up app-wide services when the process starts. It first enables Firebase messaging, then
 * configures the Facebook SDK with an app id and name chosen for the build environment, and
 * finally turns on app event logging.
 */
package com.velriren.lifefasting;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.react.ReactPackage;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velriren.common.CommonMainApplication;
import com.velriren.common.api.APIConfig;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends CommonMainApplication {

    @Override
    public List<ReactPackage> getAdditionalPackages() {
        // A new empty list is returned on each call, so this class adds no React packages of its
        // own.
        List<ReactPackage> packages = new ArrayList<>();

        return packages;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Setup Firebase Messaging
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        APIConfig apiConfig = new APIConfig(getApplicationContext());

        // selectDevOrProd picks one of three resource ids (dev, default and fed variants), and the
        // next line makes the same choice for the name.
        int facebookIdResource = apiConfig.selectDevOrProd(R.string.facebook_id_dev, R.string.facebook_id, R.string.facebook_id_fed);
        int facebookNameResource = apiConfig.selectDevOrProd(R.string.facebook_name_dev, R.string.facebook_name, R.string.facebook_name_fed);

        // The id and name are set before sdkInitialize so that initialisation uses them.
        FacebookSdk.setApplicationId(getString(facebookIdResource));
        FacebookSdk.setApplicationName(getString(facebookNameResource));
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }

}
