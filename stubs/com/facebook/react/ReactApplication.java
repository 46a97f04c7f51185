// Stand-in for React Native's com.facebook.react.ReactApplication (the JS engine and bridge can't run
// here): the Application that hands the React Native host to the React screens.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
