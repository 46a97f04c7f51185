/*
 * Handles one page of hospitals for SelectHospitalActivity. On success it stops the
 * pull-to-refresh spinner and ends load-more when the requested page is past the known page count.
 * Otherwise it records the new page count and hands the list to the activity. On error it only
 * stops the spinner.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Context;

import com.landatro.mobilemrb.ui.main.home.member.bean.HospitalInfoVo;
import com.landatro.mobilemrb.ui.main.home.member.bean.PageInfoOfpatientHospital;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.StringUtils;

import java.util.List;

class HospitalPageSubscriber1 extends ProgressObserver<BaseModel<PageInfoOfpatientHospital>>
{
    final SelectHospitalActivity activity;

    HospitalPageSubscriber1(SelectHospitalActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<PageInfoOfpatientHospital> response) {
        super.onNext(response);
        // The spinner is stopped first so it ends on both the early-return path and the normal
        // path.
        activity.swipeRefresh.setRefreshing(false);
        // totalPages holds the page count from the previous response and must parse as an
        // integer. With pages 3 and pageNum 4, loading ends and nothing is shown.
        if (!StringUtils.isEmpty(activity.totalPages)) {
            int pages = Integer.parseInt(activity.totalPages);
            if (pages > 0 && activity.pageNum > pages) {
                activity.adapter.loadMoreEnd();
                return;
            }
        }

        // Stored as a string and read back on the next response as the upper limit for pageNum.
        activity.totalPages = response.getData().getPages();
        List<HospitalInfoVo> vos = response.getData().getList();
        activity.showHospitalList(vos);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.swipeRefresh.setRefreshing(false);
    }
}
