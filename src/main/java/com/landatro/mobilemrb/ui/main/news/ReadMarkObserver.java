/*
 * Handles the server reply to a mark-as-read request for one message. On success it sets the
 * message's local read flag and asks the hosting MainActivity to recompute its badge from the
 * adapter's full data. On error it only does what ProgressObserver does, so the message stays
 * unread locally.
 */
package com.landatro.mobilemrb.ui.main.news;

import android.content.Context;

import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mobilemrb.ui.main.news.bean.MessageVo;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.net.model.BaseModel;

class ReadMarkObserver extends ProgressObserver<BaseModel<Boolean>> {
    final NewsFragment fragment;
    /**
     * The message whose read state was sent to the server, and the one updated once the server
     * replies successfully.
     */
    final MessageVo message;
    ReadMarkObserver(NewsFragment fragment, Context context, MessageVo message) {
        super(context);
        this.fragment = fragment;
        this.message = message;
    }
    @Override
    public void onNext(BaseModel<Boolean> booleanBaseModel) {
        super.onNext(booleanBaseModel);
        // Set only after a successful reply, and before the badge update, so the recount already
        // treats this message as read.
        message.setIsRead("1");
        // getActivity returns null when the fragment is detached, in which case the badge is
        // skipped. The cast assumes the host is MainActivity.
        MainActivity mainActivity = (MainActivity) fragment.getActivity();
        if (mainActivity != null) {
            mainActivity.updateBadge(fragment.newsAdapter.getData());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }
}
