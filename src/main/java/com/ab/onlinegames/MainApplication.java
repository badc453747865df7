/*
 * Configures the React Native host. The JavaScript bundle path comes from the object held in
 * a_2.n, and the developer-support, new-architecture and Hermes flags come from BuildConfig.
 * getPackages lists the native packages and ends with the app's own UPIPackage, PipPackage,
 * MockLocationPackage, ScreenshotBlockerPackage and IntentPackage. onCreate calls SoLoader and
 * ReactNativeFlipper, then, in non-debug builds, stores a FairbetsPinningFactory in g7.i_2.b.
 */
package com.ab.onlinegames;

import android.app.Application;

import com.BV.LinearGradient.LinearGradientPackage;
import com.dylanvann.fastimage.FastImageViewPackage;
import com.facebook.soloader.SoLoader;
import com.horcrux.svg.SvgPackage;
import com.microsoft.codepush.react.CodePushNotInitializedException;
import com.reactnativecommunity.geolocation.l_2;
import com.rnfs.f_2;
import com.swmansion.reanimated.ReanimatedPackage;

import dh.i_2;

import fh.e_2;

import io.invertase.firebase.app.ReactNativeFirebaseAppPackage;
import io.invertase.firebase.messaging.ReactNativeFirebaseMessagingPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import k7.h_2;

import m6.a0_2;
import m6.n_2;
import m6.z_2;

import p6.c;

import rg.b_2;

import vg.k_2;

import wf.a_2;

public class MainApplication extends Application implements n_2 {

  private final z_2 mReactNativeHost =
      new c(this) {
        @Override
        public String getJSBundleFile() {
          // There is no fallback bundle: if a_2.n is still null when the host asks,
          // CodePushNotInitializedException is thrown.
          a_2 codepush = a_2.n;
          if (codepush != null) return codepush.e("index.android.bundle");
          else throw new CodePushNotInitializedException();
        }

        @Override
        public boolean getUseDeveloperSupport() {
          return BuildConfig.DEBUG;
        }

        @Override
        public List<a0_2> getPackages() {
          // The three resource strings read below are passed to the package constructors as they
          // are.
          @SuppressWarnings("UnnecessaryLocalVariable")
          List<a0_2> packages =
              Arrays.asList(
                  new h_2(),
                  new mg.a_2(),
                  new b_2(),
                  new sg.a_2(),
                  new l_2(), // Add this line to register the GeolocationPackage
                  new tg.b_2(),
                  new ReactNativeFirebaseAppPackage(),
                  new ReactNativeFirebaseMessagingPackage(),
                  new of.a_2(getApplication()),
                  new nf.a_2(
                      getApplication(),
                      getApplication()
                          .getResources()
                          .getString(R.string.appCenterAnalytics_whenToEnableAnalytics)),
                  new pf.b_2(
                      getApplication(),
                      getApplication()
                          .getResources()
                          .getString(R.string.appCenterCrashes_whenToSendCrashes)),

                  new com.gantix.JailMonkey.a_2(),
                  new a_2(
                      getApplication().getApplicationContext(),
                      getApplication()
                          .getResources()
                          .getString(R.string.CodePushDeploymentKey)),
                  new se.a_2(0),new je.h_2(),
                  new qe.b_2(0),new FastImageViewPackage(),new f_2(),new qe.b_2(1),
                  new qg.a_2(1),new LinearGradientPackage(),new qg.a_2(0),
                  new ReanimatedPackage(),
                  new e_2(),new i_2(),new SvgPackage(),new ng.c(),new se.a_2(1),new k_2()
                  );


          // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList first;
          // appending to it directly would throw UnsupportedOperationException.
          List<a0_2> modifiablePackages = new ArrayList<>(packages);

          // Add UPIPackage without checking availability
          modifiablePackages.add(new UPIPackage());
          modifiablePackages.add(new PipPackage());

          modifiablePackages.add(new MockLocationPackage());
          modifiablePackages.add(new ScreenshotBlockerPackage());

          // Registered last; this is what makes "IntentModule" reachable from JavaScript.
          modifiablePackages.add(new IntentPackage());



        return modifiablePackages;
        }

        @Override
        public String getJSMainModuleName() {
          return "index";
        }

        @Override
        public boolean isNewArchEnabled() {
          return BuildConfig.IS_NEW_ARCHITECTURE_ENABLED;
        }

        @Override
        public Boolean isHermesEnabled() {
          return BuildConfig.IS_HERMES_ENABLED;
        }
       
        
      };

  @Override
  public z_2 getReactNativeHost() {

    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    SoLoader.g(this);
    ReactNativeFlipper.initializeFlipper(this, getReactNativeHost().getReactInstanceManager());



    // Only when BuildConfig.DEBUG is false, as it is here. The factory's constructor starts its
    // key fetch at once, so clients built early in startup may have no stored pins yet.
    if(!BuildConfig.DEBUG){
      g7.i_2.b = new FairbetsPinningFactory(this);
    }


  }


}
