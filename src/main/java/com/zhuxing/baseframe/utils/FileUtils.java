package com.zhuxing.baseframe.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files and folders of the app's storage.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Makes the folder (and its parents); true when it exists afterwards. */
    public static boolean createOrExistsDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        // another thread may make it in between: mkdirs() is then false, the folder there all the same
        return dir.mkdirs() || dir.isDirectory();
    }

    public static boolean createDir(String path) {
        return createOrExistsDir(path);
    }

    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    /** Deletes the folder with all it holds; true when it is gone afterwards. */
    public static boolean deleteDir(String path) {
        return path != null && deleteAll(new File(path));
    }

    private static boolean deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        return !file.exists() || file.delete();
    }

    /** Copies src over dest (making dest's folder); false when it could not. */
    public static boolean copyFile(String src, String dest) {
        File in = new File(src);
        File out = new File(dest);
        if (!in.isFile() || !createOrExistsDir(out.getParent())) {
            return false;
        }
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Size of the file in bytes, 0 when there is none. */
    public static long getSize(String path) {
        File file = path == null ? null : new File(path);
        return file != null && file.isFile() ? file.length() : 0;
    }

    /** Bytes of all files under the folder, 0 when there is none. */
    public static long getDirSize(String path) {
        return path == null ? 0 : sizeOf(new File(path));
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
