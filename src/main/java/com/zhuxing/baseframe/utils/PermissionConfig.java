package com.zhuxing.baseframe.utils;

import android.content.Context;

/**
 * Settings of the HTTPS trust: the server certificates looked for in assets and the password of
 * their key store (see {@link PermissionUtils#createRequest}).
 */
public final class PermissionConfig {

    /** Asset path of the server certificate. */
    public static final String FIRST_PERMISSION = "certs/server.cer";
    /** Asset path of the second server certificate. */
    public static final String SECOND_PERMISSION = "certs/server_backup.cer";
    /** Password of the key store holding the certificates. */
    public static final String RATIONALE = "fsyy_trust";

    private PermissionConfig() {
    }

    /**
     * Hands out the HTTPS settings of the HTTP clients.
     */
    public interface BuilderProvider<T> {
        boolean isEnabled();

        T createDialog(Context context);
    }
}
