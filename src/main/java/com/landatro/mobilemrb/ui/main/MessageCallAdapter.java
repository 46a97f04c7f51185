/*
 * Adapts the news request built in loadMessages into an Observable that emits the parsed response
 * body, using okrx2's ObservableBody.
 */
package com.landatro.mobilemrb.ui.main;

import com.lzy.okrx2.adapter.ObservableBody;
import com.landatro.mobilemrb.ui.main.news.bean.PageInfoOfpatientNews;
import com.landatro.mociremrb.net.model.BaseModel;

class MessageCallAdapter extends ObservableBody<BaseModel<PageInfoOfpatientNews>> {
    final MainActivity activity;

    MessageCallAdapter(MainActivity activity) {
        this.activity = activity;
    }
}
