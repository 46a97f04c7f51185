// Stand-in for React Native's com.facebook.react.uimanager.UIManagerModule: the native module JS asks to
// create and update the views of its components, by view manager name, with props.
package com.facebook.react.uimanager;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;

import java.util.List;

public class UIManagerModule extends ReactContextBaseJavaModule {
    private final List<ViewManager> viewManagers;
    private final SparseArray<View> views = new SparseArray<>();
    private final SparseArray<ViewManager> managersByTag = new SparseArray<>();

    public UIManagerModule(ReactApplicationContext reactContext, List<ViewManager> viewManagers) {
        super(reactContext);
        this.viewManagers = viewManagers;
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    @ReactMethod
    @SuppressWarnings("unchecked")
    public void createView(int tag, String className, int rootViewTag, ReadableMap props) {
        ViewManager manager = null;
        for (ViewManager candidate : viewManagers) {
            if (candidate.getName().equals(className)) {
                manager = candidate;
            }
        }
        if (manager == null) {
            throw new IllegalArgumentException("No ViewManager found for class " + className);
        }
        Activity activity = getCurrentActivity();
        // Makes the native view at once on the calling thread. React Native instead creates a
        // shadow node first and builds the native view later on the UI thread, as part of a batch.
        View view = manager.createView(new ThemedReactContext(getReactApplicationContext(), activity != null ? activity : getReactApplicationContext()));
        views.put(tag, view);
        managersByTag.put(tag, manager);
        if (props != null) {
            manager.updateProperties(view, (ReadableNativeMap) props);
        }
    }

    @ReactMethod
    @SuppressWarnings("unchecked")
    public void updateView(int tag, String className, ReadableMap props) {
        managersByTag.get(tag).updateProperties(resolveView(tag), (ReadableNativeMap) props);
    }

    public View resolveView(int tag) {
        View view = views.get(tag);
        if (view == null) {
            throw new IllegalArgumentException("Trying to resolve view with tag " + tag + " which doesn't exist");
        }
        return view;
    }

}
