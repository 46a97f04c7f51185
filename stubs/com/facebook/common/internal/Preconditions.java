// Stand-in for Fresco's com.facebook.common.internal.Preconditions (bundled with React Native).
package com.facebook.common.internal;

public final class Preconditions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
