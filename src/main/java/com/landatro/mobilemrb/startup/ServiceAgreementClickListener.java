/*
 * Click handler for the service agreement link in the policy dialog; it passes the
 * "ServiceAgreement" key and the hosting activity to BusinessUtil.turn2RN.
 */
package com.landatro.mobilemrb.startup;

import android.view.View;

import com.landatro.mobilemrb.base.BaseAppMvpActivity;
import com.landatro.mobilemrb.common.business.BusinessUtil;

/**
 * 用户服务协议点击监听
 */
class ServiceAgreementClickListener implements View.OnClickListener {

    final PrivacyManager owner;

    final BaseAppMvpActivity activity;

    ServiceAgreementClickListener(PrivacyManager owner, BaseAppMvpActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BusinessUtil.turn2RN(activity, "ServiceAgreement");
    }

}
