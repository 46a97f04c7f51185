package com.landatro.mobilemrb.ui.main;

import com.landatro.mobilemrb.ui.main.news.bean.PageInfoOfpatientNews;
import com.landatro.mociremrb.net.model.BaseModel;

class MessageCallAdapter extends b.m.b.a.b_2<BaseModel<PageInfoOfpatientNews>> {
    final MainActivity activity;

    MessageCallAdapter(MainActivity activity) {
        this.activity = activity;
    }
}
