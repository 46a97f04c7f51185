/*
 * Receives QQ share results for shares that pass a network image URL. Errors appear as a short
 * toast carrying the UiError text, and cancel is ignored.
 */
package com.landatro.mociremrb.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * QQ分享回调（使用网络图片URL时使用）
 */
final class QQShareListener implements IUiListener {

    @Override
    public void onComplete(Object o) {
        o.toString();
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.showShort("Error:" + uiError.toString());
    }

    @Override
    public void onCancel() {
    }
}
