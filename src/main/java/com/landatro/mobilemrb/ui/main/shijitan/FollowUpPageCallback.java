/*
 * JSON callback typed for a paged follow-up reply; it keeps the list activity but overrides
 * nothing, so all handling is left to BaseJsonCallback.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import com.landatro.mobilemrb.ui.main.shijitan.bean.PageInfoOfpatientFollowsVo;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class FollowUpPageCallback extends BaseJsonCallback<BaseModel<PageInfoOfpatientFollowsVo>> {
    final FollowUpListActivity activity;

    FollowUpPageCallback(FollowUpListActivity followUpListActivity) {
        activity = followUpListActivity;
    }

}
