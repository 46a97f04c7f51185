/*
 * Receives WeChat SDK callbacks: both a fresh start and a new intent are passed to the shared
 * WeChatPayHelper.api, which calls back onReq or onResp on this activity. That api must already
 * have been created by one of WeChatPayHelper's methods. onResp closes the activity for the
 * "weixin" and "circle" transactions, while onReq only inspects the transaction.
 */
package com.landatro.mobilemrb.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信分享、登录等回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 得到Intent对象
        Intent intent = getIntent();
        // 将intent传参，实现回调
        WeChatPayHelper.api.handleIntent(intent, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent just handled.
        setIntent(intent);
        WeChatPayHelper.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        String transaction = baseReq.transaction;
        switch (transaction) { // 分享到好友回调0==weixin
            case "weixin":
                break;
            case "circle": // 分享到朋友圈回调1==circle
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        //微信分享、登录等回调结果

        String transaction = baseResp.transaction;
        // A String switch throws NullPointerException on null, so transaction must be set; any
        // other value leaves the activity open.
        switch (transaction) { // 分享到好友回调0==weixin
            case "weixin":
                String openId = baseResp.openId;
                baseResp.checkArgs();
                int errCode = baseResp.errCode;
                String errStr = baseResp.errStr;
                finish();
                break;
            case "circle": // 分享到朋友圈回调1==circle
                int circleErrCode = baseResp.errCode;
                finish();
                break;
        }
    }
}
