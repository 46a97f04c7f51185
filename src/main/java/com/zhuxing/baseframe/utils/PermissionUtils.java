package com.zhuxing.baseframe.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Process;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Runtime permissions (with the reasons shown to the user first), the AES codec of request
 * bodies, and the server certificates of the HTTP clients.
 */
public final class PermissionUtils {

    private static final String AES = "AES/ECB/PKCS5Padding";
    private static final String FRAGMENT_TAG = "zhuxing_permission_request";
    private static final int REQUEST_CODE = 0x5A;

    /**
     * Permission name shown to the user -> why the app needs it. Callers fill it before a request;
     * the texts are shown before the system asks.
     */
    public static final Map<String, String> permissionDescriptions = new LinkedHashMap<>();
    public static final Map<String, String> descriptions = permissionDescriptions;
    public static final Map<String, String> permissionDescMap = permissionDescriptions;

    private PermissionUtils() {
    }

    public interface Callback {
        void onResult(boolean granted, List<String> grantedPermissions, List<String> deniedPermissions);
    }

    /** A callback that may implement either of the two result methods. */
    public interface PermissionCallback extends Callback {
        @Override
        default void onResult(boolean granted, List<String> grantedPermissions, List<String> deniedPermissions) {
            onPermissionResult(granted, grantedPermissions, deniedPermissions);
        }

        default void onPermissionResult(boolean granted, List<String> grantedPermissions, List<String> deniedPermissions) {
        }
    }

    public static void request(FragmentActivity activity, String[] permissions, Callback callback) {
        requestPermissions(activity, permissions, callback);
    }

    /**
     * Asks for the permissions not yet granted and reports all of them to the callback: granted is
     * true only when every permission is granted.
     */
    public static void requestPermissions(final FragmentActivity activity, String[] permissions, final Callback callback) {
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onResult(true, granted, denied);
            return;
        }
        if (permissionDescriptions.isEmpty()) {
            ask(activity, granted, denied, callback);
            return;
        }
        StringBuilder message = new StringBuilder();
        for (Map.Entry<String, String> entry : permissionDescriptions.entrySet()) {
            if (message.length() > 0) {
                message.append('\n');
            }
            message.append(entry.getKey()).append("：").append(entry.getValue());
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> ask(activity, granted, denied, callback))
                .setNegativeButton("取消", (dialog, which) -> callback.onResult(false, granted, denied))
                .show();
    }

    private static void ask(FragmentActivity activity, List<String> granted, List<String> denied, Callback callback) {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.granted = granted;
        fragment.callback = callback;
        fragment.pending = denied.toArray(new String[0]);
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        List<String> granted;
        Callback callback;
        String[] pending;

        @Override
        public void onStart() {
            super.onStart();
            if (pending != null) {
                String[] permissions = pending;
                pending = null;
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                }
            }
            Callback result = callback;
            callback = null;
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            result.onResult(denied.isEmpty(), granted, denied);
        }
    }

    /** Whether a location provider (GPS or network) is switched on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * The app-op mode (AppOpsManager.MODE_*) of this app for the operation named opName; op is the
     * operation's number, which the public API does not take.
     */
    public static int checkAppOp(Activity activity, int op, String opName) {
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(opName, Process.myUid(), activity.getPackageName());
    }

    /** AES/ECB/PKCS5Padding with the UTF-8 bytes of key; the result is Base64 without line breaks. */
    public static String encrypt(String key, String plain) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed: " + e.getMessage(), e);
        }
    }

    public static String decrypt(String key, String base64) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(base64, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("decrypt failed: " + e.getMessage(), e);
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(AES);
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }

    /**
     * The server certificates the HTTPS clients trust: the certificate assets under the given
     * paths that the app ships, opened (an empty array when it ships none). The certificates are
     * plain X.509 files, so the key-store password is not needed to read them.
     */
    public static InputStream[] createRequest(Context context, String[] certificateAssets, String password) {
        List<InputStream> streams = new ArrayList<>();
        for (String asset : certificateAssets) {
            try {
                streams.add(context.getAssets().open(asset));
            } catch (IOException e) {
                // not shipped
            }
        }
        return streams.toArray(new InputStream[0]);
    }
}
