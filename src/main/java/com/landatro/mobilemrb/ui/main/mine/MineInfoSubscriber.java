/*
 * Observes a request for a page of messages through ProgressObserver, and when the page holds at
 * least one message it opens HtmlActivity from the fragment with that first message's title and
 * content.
 */
package com.landatro.mobilemrb.ui.main.mine;

import android.content.Context;
import android.content.Intent;

import com.landatro.mobilemrb.ui.HtmlActivity;
import com.landatro.mobilemrb.ui.main.news.bean.MessageVo;
import com.landatro.mobilemrb.ui.main.news.bean.PageInfoOfpatientNews;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * Observer of the user service agreement, a page of one message: its title and its text (HTML)
 * are shown in HtmlActivity.
 */
class MineInfoSubscriber extends ProgressObserver<BaseModel<PageInfoOfpatientNews>> {

    final MineFragment fragment;

    /*package*/ MineInfoSubscriber(MineFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onNext(BaseModel<PageInfoOfpatientNews> dta) {
        super.onNext(dta);
        // Nothing opens when data is null or AppUtils.isListEmpty reports the list empty;
        // otherwise only element 0 is used, so a page of three messages shows just the first.
        if (dta.getData() != null && !AppUtils.isListEmpty(dta.getData().getList())) {
            MessageVo agreement = dta.getData().getList().get(0);
            Intent intent = new Intent(fragment.getContext(), HtmlActivity.class);
            // The extras are keyed "title" and "htmlBody", the names HtmlActivity must read them
            // under.
            intent.putExtra("title", agreement.getMessageTitle());
            intent.putExtra("htmlBody", agreement.getMessageContent());
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }
}
