/*
 * Binds a JSON callback for a response whose data is a list of share records to
 * ShareManageActivity, which it keeps as its only state.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.bean.ShareRecord;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.List;

class ShareListConverter extends BaseJsonCallback<BaseModel<List<ShareRecord>>> {
    final ShareManageActivity activity;

    ShareListConverter(ShareManageActivity shareManageActivity) {
        this.activity = shareManageActivity;
    }
}
