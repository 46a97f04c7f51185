/*
 * Handles the page-config response. It stores the list in SessionCache and, by the ad_type entry,
 * asks the view for an image ad ("0") or a splash video ("1"); with any other or empty type,
 * neither view method is called. A failed request still calls showImageAd with null, which starts
 * the countdown so the splash screen moves on.
 */
package com.landatro.mobilemrb.ui.flash;

import android.content.Context;
import android.text.TextUtils;

import com.landatro.mociremrb.bean.PageConf;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okgo.model.Response;
import com.zhuxing.baseframe.utils.ScreenUtils;

import java.util.List;

class PageConfSubscriber extends BaseObserver<Response<BaseModel<List<PageConf>>>> {
    final FlashPresenter presenter;

    PageConfSubscriber(FlashPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Response<BaseModel<List<PageConf>>> response) {
        super.onNext(response);
        BaseModel<List<PageConf>> model = response.body();
        if (AppUtils.isListResponseValid(model)) {
            List<PageConf> data = model.getData();
            SessionCache.getInstance().saveList("staticPage", data);
            String adType = AppUtils.findPageConfValue(data, "ad_type");
            if (!TextUtils.isEmpty(adType)) {
                if ("0".equals(adType)) {
                    // 按屏幕密度选择对应分辨率的资源
                    String url;
                    // Density up to 2.0 picks the 720 image and anything higher picks the 1080
                    // one; for example, density 3.0 gives android1080.
                    if (ScreenUtils.getDensity() <= 2f) {
                        url = AppUtils.findPageConfValue(data, "android720");
                    } else {
                        url = AppUtils.findPageConfValue(data, "android1080");
                    }
                    if (!TextUtils.isEmpty(url)) {
                        // A cached response is shown at once, while a network response is shown
                        // only when isFirstEmission is true.
                        if (response.isFromCache()) {
                            presenter.getView().showImageAd(url);
                        } else {
                            if (isFirstEmission()) {
                                presenter.getView().showImageAd(url);
                            }
                        }
                    }
                } else if ("1".equals(adType)) {
                    String url = AppUtils.findPageConfValue(data, "android");
                    if (!TextUtils.isEmpty(url)) {
                        // isFirstEmission decides whether the video plays now or is only
                        // downloaded for a later launch.
                        presenter.getView().showSplash(url, isFirstEmission());
                    }
                }
            }

        }
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        // Without a config the splash still moves on, by its countdown.
        presenter.getView().showImageAd(null);
    }
}
