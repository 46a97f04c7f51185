package com.zhuxing.baseframe.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writing whole files.
 */
public final class FileIOUtils {

    private FileIOUtils() {
    }

    /** Writes data to the file (making its folder); false when it could not. */
    public static boolean writeBytes(String path, byte[] data) {
        File file = new File(path);
        if (data == null || !FileUtils.createOrExistsDir(file.getParent())) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
