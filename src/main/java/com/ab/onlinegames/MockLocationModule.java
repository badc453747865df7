/*
 * Lets JavaScript ask, as "MockLocationChecker", whether the last known GPS-provider location came
 * from a mock provider. Only the cached fix is checked: with none it resolves false, and any
 * exception, such as a SecurityException when location permission is missing, rejects with
 * "ERROR".
 */
package com.ab.onlinegames;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class MockLocationModule extends ReactContextBaseJavaModule {

    public MockLocationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MockLocationChecker";
    }

    @ReactMethod
    public void isMockLocation(Promise promise) {
        try {
            LocationManager locationManager = (LocationManager) getReactApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (lastKnownLocation != null) {
                boolean isMockLocation = lastKnownLocation.isFromMockProvider();
                promise.resolve(isMockLocation); // Resolve the promise with the result
            } else {
                promise.resolve(false); // Resolve false if no location is found
            }
        } catch (Exception e) {
            promise.reject("ERROR", e); // Reject the promise if there's an error
        }
    }
}
