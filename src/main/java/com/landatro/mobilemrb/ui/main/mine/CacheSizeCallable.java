package com.landatro.mobilemrb.ui.main.mine;

import java.util.concurrent.Callable;

import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.format.StoragePaths;
import com.zhuxing.baseframe.utils.FileUtils;

/**
 * Adds up the sizes of the patient directory and the app pictures directory, the two that clearing
 * the cache deletes, and returns the total as one formatted string.
 */
class CacheSizeCallable implements Callable<String> {
    final MinePresenter presenter;

    CacheSizeCallable(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String call() throws Exception {
        long size1 = FileUtils.getDirSize(StoragePaths.getPatientDir());
        long size2 = FileUtils.getDirSize(StoragePaths.getAppPicsDir());
        // The two sizes are added before formatting, so the view gets a single size and never two
        // separate values.
        return SessionCache.getInstance().formatSize(size1 + size2);
    }
}
