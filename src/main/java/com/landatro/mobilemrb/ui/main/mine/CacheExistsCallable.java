package com.landatro.mobilemrb.ui.main.mine;

import java.util.concurrent.Callable;

import com.landatro.mociremrb.format.StoragePaths;
import com.zhuxing.baseframe.utils.FileUtils;

/**
 * Deletes the patient directory and the app pictures directory; true when both are gone.
 */
class CacheExistsCallable implements Callable<Boolean> {
    final MinePresenter presenter;

    CacheExistsCallable(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call() throws Exception {
        return (FileUtils.deleteDir(StoragePaths.getPatientDir())
                & FileUtils.deleteDir(StoragePaths.getAppPicsDir()));
    }
}
