// Stand-in for React Native's com.facebook.react.bridge.CatalystInstance, the bridge between Java and
// the JS engine (which can't run here). Java to JS: a call on a JavaScriptModule interface is
// queued for the JS side (jsCalls). JS to Java: callNativeModule runs a module's @ReactMethod by
// name with JS values, and hands a value back only from a blocking synchronous method, as the bridge
// does.
package com.facebook.react.bridge;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CatalystInstance {
    /** One call from Java to the JS side: module.method(args). */
    public static final class JSCall {
        public final String module;
        public final String method;
        public final Object[] args;

        JSCall(String module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args == null ? new Object[0] : args;
        }

        @Override
        public String toString() {
            return module + "." + method + java.util.Arrays.toString(args);
        }
    }

    private final List<NativeModule> nativeModules;
    private final List<JSCall> jsCalls = Collections.synchronizedList(new ArrayList<JSCall>());

    public CatalystInstance(List<NativeModule> nativeModules) {
        this.nativeModules = nativeModules;
    }

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            jsCalls.add(new JSCall(jsInterface.getSimpleName(), method.getName(), args));
            return null;
        });
    }

    /** The calls made to the JS side so far, oldest first. */
    public List<JSCall> getJSCalls() {
        synchronized (jsCalls) {
            return new ArrayList<>(jsCalls);
        }
    }

    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule module : nativeModules) {
            if (nativeModuleInterface.isInstance(module)) {
                return nativeModuleInterface.cast(module);
            }
        }
        return null;
    }

    public NativeModule getNativeModule(String moduleName) {
        for (NativeModule module : nativeModules) {
            if (module.getName().equals(moduleName)) {
                return module;
            }
        }
        return null;
    }

    /**
     * JS's NativeModules[moduleName][methodName](...args). JS objects come as Maps and are passed
     * as ReadableNativeMap. Returns the method's value for a blocking synchronous method, else null.
     */
    @SuppressWarnings("unchecked")
    public Object callNativeModule(String moduleName, String methodName, Object... args) throws Exception {
        NativeModule module = getNativeModule(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module " + moduleName + " is registered");
        }
        for (Method method : module.getClass().getMethods()) {
            ReactMethod annotation = method.getAnnotation(ReactMethod.class);
            if (annotation == null || !method.getName().equals(methodName) || method.getParameterCount() != args.length) {
                continue;
            }
            Object[] javaArgs = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                javaArgs[i] = args[i] instanceof Map ? Arguments.makeNativeMap((Map<String, Object>) args[i]) : args[i];
            }
            Object result = method.invoke(module, javaArgs);
            return annotation.isBlockingSynchronousMethod() ? result : null;
        }
        throw new IllegalArgumentException(moduleName + "." + methodName + " is not a @ReactMethod");
    }

    public void destroy() {
    }
}
