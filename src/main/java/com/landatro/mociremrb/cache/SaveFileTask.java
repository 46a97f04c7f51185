/*
 * Runs as a Callable that decodes the Base64 value held in filePath and writes the bytes to a
 * patient picture path built from directory and fileKey. It returns whether the write worked.
 */
package com.landatro.mociremrb.cache;

import java.util.concurrent.Callable;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.format.StoragePaths;
import com.zhuxing.baseframe.utils.FileIOUtils;
import com.zhuxing.baseframe.utils.FileUtils;

/**
 * 描述: save file task
 */
class SaveFileTask implements Callable<Boolean> {

    private final String filePath;
    private final String directory;
    private final String fileKey;

    SaveFileTask(String filePath, String directory, String fileKey) {
        this.filePath = filePath;
        this.directory = directory;
        this.fileKey = fileKey;
    }

    @Override
    public Boolean call() throws Exception {
        byte[] data = AppUtils.decodeBase64(filePath);
        // Stops with false when decoding gives null, so nothing is written.
        if (data == null) return false;

        // The app pictures directory must exist or be created first; if that fails, the task
        // returns false without writing.
        if (FileUtils.createOrExistsDir(StoragePaths.getAppPicsDir())) {
            return FileIOUtils.writeBytes(StoragePaths.getPatientPicPath(directory, fileKey), data);
        }

        return false;
    }
}
