/*
 * Receives the stop-share response on the main thread. On success it removes the record from the
 * activity's list and redraws the date groups.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import android.content.Context;

import com.landatro.mociremrb.bean.ShareRecord;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;

class DeleteRecordSubscriber extends BaseObserver<BaseModel<String>> {
  final ShareManageActivity activity;
  final ShareRecord record;

  DeleteRecordSubscriber(ShareManageActivity activity, Context context, ShareRecord record) {
    super(context);
    this.activity = activity;
    this.record = record;
  }

  @Override
  public void onNext(BaseModel<String> model) {
    // The base observer's handling runs before the local list changes.
    super.onNext(model);

    // remove matches by equals. If no matching record is left, for example after a reload replaced
    // the list, nothing is removed and updateList only redraws.
    activity.records.remove(record);
    activity.updateList();
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
  }
}
