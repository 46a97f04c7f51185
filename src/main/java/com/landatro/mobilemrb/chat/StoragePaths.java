/*
 * Builds the app's storage directory path, and an adVideo path inside it, choosing internal or
 * external storage on each call.
 */
package com.landatro.mobilemrb.chat;

import android.os.Environment;

import java.io.File;

public class StoragePaths {

    public static String storagePath;

    public static String getAdVideoPath() {
        // The directory path ends with a separator, so on external storage this gives
        // .../hospitalmrb/adVideo.
        return getStoragePath() + "adVideo";
    }

    public static String getStoragePath() {
        // Any state containing "removed" uses the fixed internal path; every other state uses
        // external storage.
        if (Environment.getExternalStorageState().contains("removed")) {
            storagePath ="/data/data/com.example.hospitalmrb/databases/";
        } else {
            storagePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "hospitalmrb" + File.separator;
        }
        return storagePath;
    }
}
