/*
 * Handles a tap on an advert item: when the advert's target URL is non-empty and starts with
 * "http", the fragment opens it as an HTML page, and any other target does nothing. The item
 * passed in must not be null.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.landatro.mobilemrb.base.BaseRecyclerAdapter;
import com.landatro.mociremrb.bean.Advert;
import com.zhuxing.baseframe.utils.StringUtils;

class AdvertClickListener implements BaseRecyclerAdapter.OnItemClickListener<Advert> {

    final HomeFragment fragment;

    AdvertClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, final Advert vo, boolean isLongClick) {
        String targetUrl = vo.getTargetUrl();
        if (!StringUtils.isEmpty(targetUrl)) {
            if (targetUrl.startsWith("http") || targetUrl.startsWith("https")) {
                fragment.openHtmlPage(vo.getTargetUrl());
            }
        }
    }
}
