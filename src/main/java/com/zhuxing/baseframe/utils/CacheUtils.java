/*
 * Keeps Serializable values on disk, each in its own file under a folder in the app's cache
 * directory. The file holds an expiry time followed by the serialized value; reads check the time
 * first and delete stale files. One lazily made instance is shared, and its methods that touch
 * files are synchronized on it, so a write and a read of the same file do not interleave.
 */
package com.zhuxing.baseframe.utils;

import com.zhuxing.baseframe.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A disk cache of objects and texts in the app's cache folder, one file per key.
 */
public final class CacheUtils {

    private static CacheUtils instance;

    private final File dir;

    private CacheUtils(File dir) {
        this.dir = dir;
    }

    public static synchronized CacheUtils getInstance() {
        if (instance == null) {
            // Made on first use; the synchronized method keeps two threads from making two
            // instances.
            instance = new CacheUtils(new File(BaseApplication.getContext().getCacheDir(), "CacheUtils"));
        }
        return instance;
    }

    private File file(String key) {
        // The file name is the key's hash code, so the same key always maps to the same file.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /** Keeps value for saveTime seconds (-1: until removed). */
    public synchronized void put(String key, Serializable value, int saveTime) {
        // When the folder can't be made the value is silently not stored.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // saveTime 60 gives now plus 60000 ms; the 1000L makes the product a long before it can
        // overflow int. A negative saveTime stores -1, which never expires.
        long expiresAt = saveTime < 0 ? -1L : System.currentTimeMillis() + saveTime * 1000L;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            // Written in the order getAsObject reads: the expiry long, then the object.
            out.writeLong(expiresAt);
            out.writeObject(value);
        } catch (Exception e) {
            // A failed write leaves no partial file behind for a later read.
            file(key).delete();
        }
    }

    public void putString(String key, String value) {
        put(key, value, -1);
    }

    /** The value kept under key, null when there is none or it expired. */
    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            long expiresAt = in.readLong();
            // An expired value is removed on the first read that finds it stale.
            if (expiresAt >= 0 && System.currentTimeMillis() > expiresAt) {
                file.delete();
                return null;
            }
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        // A value stored under the key that is not a String also gives null.
        return value instanceof String ? (String) value : null;
    }

    /** Removes every kept value. */
    public synchronized void clear() {
        // listFiles gives null when the folder doesn't exist yet.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
