package com.landatro.mobilemrb.ui.main.mine;

import network.core.rx.request.Request2;

import com.landatro.mociremrb.format.StoragePaths;
import com.zhuxing.baseframe.utils.FileUtils;

/**
 * Reports true only when both the patient directory and the app pictures directory exist.
 */
class CacheExistsCallable implements Request2<Boolean> {
    final MinePresenter presenter;

    CacheExistsCallable(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call() throws Exception {
        return (FileUtils.isFileExists(StoragePaths.getPatientDir())
                && FileUtils.isFileExists(StoragePaths.getAppPicsDir()));
    }
}
