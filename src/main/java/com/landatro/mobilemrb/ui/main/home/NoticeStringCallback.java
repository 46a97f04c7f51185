/*
 * Parses the raw string reply as a JSON array of NoticeBean and shows it; an exception from
 * parsing or display is caught, and nothing further happens.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.alibaba.fastjson.JSON;
import com.landatro.mobilemrb.dialog.callback.StringCallback;
import com.landatro.mociremrb.bean.NoticeBean;

import java.util.List;

/**
 * 获取公告列表回调
 */
class NoticeStringCallback extends StringCallback {

    final HomePresenter holder;

    NoticeStringCallback(HomePresenter holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(String s) {
        try {
            List<NoticeBean> notices = JSON.parseArray(s, NoticeBean.class);
            holder.getView().showNotices(notices);
        } catch (Exception e) {

        }
    }
}
