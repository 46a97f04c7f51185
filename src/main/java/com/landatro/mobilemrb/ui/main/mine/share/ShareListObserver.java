/*
 * Feeds a share-record list response into ShareManageActivity. On success it stops both refresh
 * indicators, stores the list in the activity's records field and calls updateList. On error it
 * stops only the swipe-refresh indicator.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import android.content.Context;

import com.landatro.mociremrb.bean.ShareRecord;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

class ShareListObserver extends BaseObserver<BaseModel<List<ShareRecord>>> {
    final ShareManageActivity activity;

    ShareListObserver(ShareManageActivity shareManageActivity, Context context) {
        super(context);
        this.activity = shareManageActivity;
    }

    @Override
    public void onNext(BaseModel<List<ShareRecord>> baseModel) {
        super.onNext(baseModel);
        activity.mSrfHome.setRefreshing(false);
        activity.refreshListView.onRefreshComplete();
        // The data is cast to ArrayList, so the response list must be an ArrayList instance.
        activity.records = (ArrayList<ShareRecord>) baseModel.getData();
        activity.updateList();
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        activity.mSrfHome.setRefreshing(false);
    }
}
