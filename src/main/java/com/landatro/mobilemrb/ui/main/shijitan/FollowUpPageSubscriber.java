package com.landatro.mobilemrb.ui.main.shijitan;

import android.content.Context;

import com.landatro.mobilemrb.ui.main.shijitan.bean.PageInfoOfpatientFollowsVo;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.StringUtils;

class FollowUpPageSubscriber extends ProgressObserver<BaseModel<PageInfoOfpatientFollowsVo>> {
    final FollowUpListActivity activity;

    FollowUpPageSubscriber(FollowUpListActivity followUpListActivity, Context context) {
        super(context);
        activity = followUpListActivity;
    }

    /**
     * Both refresh indicators stop first, so they end even when the page is dropped below.
     */
    public void onNext(BaseModel<PageInfoOfpatientFollowsVo> baseModel) {
        super.onNext(baseModel);
        activity.mSrfHome.setRefreshing(false);
        activity.pullListView.onRefreshComplete();
        // flag keeps the page count of the last reply and must parse as an int when non-empty.
        // With flag "3" and pageNo 4, the reply is ignored and nothing new is shown.
        if (!StringUtils.isEmpty(activity.flag) && activity.pageNo > Integer.parseInt(activity.flag)) {
            return;
        }
        activity.flag = baseModel.getData().getPages();
        activity.showFollowUps(baseModel.getData().getList());
    }

    /**
     * On failure both refresh indicators are stopped here.
     */
    public void onError(Throwable throwable) {
        super.onError(throwable);
        activity.mSrfHome.setRefreshing(false);
        activity.pullListView.onRefreshComplete();
    }
}
