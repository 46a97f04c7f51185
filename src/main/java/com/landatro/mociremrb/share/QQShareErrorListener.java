/*
 * Receives QQ share results for shares built with a local image path or with no image. Only errors
 * are acted on, as a short toast with the UiError text; completion and cancel are ignored.
 */
package com.landatro.mociremrb.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * QQ分享回调（使用本地图片/无图片时使用）
 */
final class QQShareErrorListener implements IUiListener {

    @Override
    public void onComplete(Object o) {
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.showShort("Error:" + uiError.toString());
    }

    @Override
    public void onCancel() {
    }
}
