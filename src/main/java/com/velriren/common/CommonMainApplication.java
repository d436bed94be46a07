/*
 * Holds one React Native host per application whose packages come from getReactPackages, so the
 * host and any other caller of that method get the same order: the core package, the wearables
 * sync package, then the subclass's additions.
 */
package com.velriren.common;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.velriren.wearables.LXWearablesSyncPackage;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonMainApplication extends Application implements ReactApplication {

    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // Off, so the host runs the JavaScript bundled with the app instead of loading it from
            // a development server.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return getReactPackages();
        }
    };

    /**
     * The app's own packages, added after the common ones.
     */
    public abstract List<ReactPackage> getAdditionalPackages();

    /**
     * Every package that React Native registers for this app.
     */
    public List<ReactPackage> getReactPackages() {
        // Builds a new list on every call, so callers may change it freely.
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(new MainReactPackage());
        packages.add(new LXWearablesSyncPackage());
        packages.addAll(getAdditionalPackages());
        return packages;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }
}
