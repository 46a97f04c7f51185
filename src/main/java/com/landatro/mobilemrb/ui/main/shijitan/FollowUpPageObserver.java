/*
 * Observable body adapter typed for a paged follow-up reply; it stores the list activity and adds
 * no behaviour beyond ObservableBody's.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import com.lzy.okrx2.adapter.ObservableBody;
import com.landatro.mobilemrb.ui.main.shijitan.bean.PageInfoOfpatientFollowsVo;
import com.landatro.mociremrb.net.model.BaseModel;

class FollowUpPageObserver extends ObservableBody<BaseModel<PageInfoOfpatientFollowsVo>> {
    final FollowUpListActivity activity;

    FollowUpPageObserver(FollowUpListActivity followUpListActivity) {
        activity = followUpListActivity;
    }

}
