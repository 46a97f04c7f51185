// Stand-in for React Native's com.facebook.react.modules.appregistry.AppRegistry: the JS registry the
// host asks to run (and unmount) the app's main component with its launch props.
package com.facebook.react.modules.appregistry;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.WritableMap;

public interface AppRegistry extends JavaScriptModule {
    void runApplication(String appKey, WritableMap appParameters);

    void unmountApplicationComponentAtRootTag(int rootNodeTag);
}
