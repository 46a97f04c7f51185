package com.landatro.mobilemrb.common.business;

import android.content.Context;

import com.landatro.mobilemrb.pay.ConsultNavigator;

/** What the WeChat entry screens report back: a sign-in and the result of a consult payment. */
public class BusinessHelper {
    private static final BusinessHelper INSTANCE = new BusinessHelper();

    private BusinessHelper() {
    }

    public static BusinessHelper getInstance() {
        return INSTANCE;
    }

    /** A user signed in with WeChat: the push channel is bound to them. */
    public void onUserLogin(Context context, String userId) {
        BusinessFacade.getInstance().openUrl(context, userId);
    }

    /** Sends the result (1 paid, 2 failed) of a consult payment to the backend and to the page that paid. */
    public void submitPayResult(Context context, String requestOrderId, String payChannelId, int payStatus,
            String payResult, String className, String paySource, String fromType) {
        ConsultNavigator.updateConsultPayStatus(context, requestOrderId, payChannelId, payStatus, payResult,
                className, paySource, fromType);
    }
}
