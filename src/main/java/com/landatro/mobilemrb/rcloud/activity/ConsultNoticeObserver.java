/*
 * Handles the reply to a consult notice request for a ConversationActivity. It copies the
 * remaining notice count and the waiting count from the returned FurthConsult into the activity,
 * then updates the activity's views. The type string given at construction picks the branch: "0"
 * drives the notice and report panels, "1" drives the queue text, and any other value only updates
 * the counts. The loading dialog is dismissed on both success and error, so the caller is expected
 * to have shown it first.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.content.Context;
import android.view.View;

import com.landatro.mobilemrb.rcloud.model.visitmodel.FurthConsult;
import com.landatro.mobilemrb.rcloud.view.LoadingDialog;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;

class ConsultNoticeObserver extends BaseObserver<BaseModel<FurthConsult>> {
    final ConversationActivity activity;
    final String type;

    ConsultNoticeObserver(ConversationActivity activity, Context context, String type) {
        super(context);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onNext(BaseModel<FurthConsult> baseModel) {
        FurthConsult furthConsult = baseModel.getData();
        // Both counts are stored before any branch, so the activity holds the new values whichever
        // type was given.
        activity.noticeCount = furthConsult.getSurplusNotices();
        activity.waitingCount = furthConsult.getWaitCount();
        // For activity types 3 and 4, a tips task runs on a new thread unless type is "1". The
        // task receives this observer, which lets it reach the activity.
        if ((activity.consult.getActivityType() == 3 || activity.consult.getActivityType() == 4) && !type.equals
                ("1")) {
            new Thread(new PreConsultTipsTask(this)).start();
        }
        if (type.equals("0")) {
            if (furthConsult.getSurplusNotices() > 0) {
                // A positive remaining notice count shows the remain and report panels and passes
                // the count to the title bar.
                activity.remainLayout.setVisibility(View.VISIBLE);
                activity.titleBar.setNoticeCount(activity.noticeCount, true);
                activity.reportLayout.setVisibility(View.VISIBLE);
            } else {
                activity.consult.getActivityType();
                activity.remainLayout.setVisibility(View.GONE);
                activity.reportLayout.setVisibility(View.GONE);
            }
        } else if (type.equals("1")) {
            if (furthConsult.getWaitCount() > 0) {
                // Example: a wait count of 2 shows text saying that 2 people are still waiting
                // ahead.
                activity.registerText.setText("前面还有" + furthConsult.getWaitCount() + "人等候");
            } else {
                // A wait count of zero or less shows text saying the doctor is about to start the
                // video.
                activity.registerText.setText("医生即将发起视频");
            }
        }
        LoadingDialog.dismiss(activity.loadingDialog);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LoadingDialog.dismiss(activity.loadingDialog);
        // On failure only the report panel is hidden; the remain panel keeps its current
        // visibility.
        activity.reportLayout.setVisibility(View.GONE);
    }
}
