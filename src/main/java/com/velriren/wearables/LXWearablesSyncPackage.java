/*
 * Gives React Native one new LXWearablesSyncModule, built on the supplied context, each time it
 * asks for modules, and no view managers, so the package adds no native UI components.
 */
package com.velriren.wearables;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers LXWearablesSyncModule with React Native.
 */
public class LXWearablesSyncPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.singletonList(new LXWearablesSyncModule(reactContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
