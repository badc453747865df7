/*
 * Wraps MockLocationModule as a React Native package with that single native module and an empty
 * view manager list; MainApplication appends it to the host's packages.
 */
package com.ab.onlinegames;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

import m6.a0_2;

public class MockLocationPackage implements a0_2 {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.asList(new MockLocationModule (reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.asList(); // No view managers
    }
}
