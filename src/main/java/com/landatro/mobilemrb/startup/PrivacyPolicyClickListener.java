/*
 * Click handler for the privacy policy link in the policy dialog; it passes the "PrivacyPolicy"
 * key and the hosting activity to BusinessUtil.turn2RN.
 */
package com.landatro.mobilemrb.startup;

import android.view.View;

import com.landatro.mobilemrb.base.BaseAppMvpActivity;
import com.landatro.mobilemrb.common.business.BusinessUtil;

/**
 * 隐私政策点击监听
 */
class PrivacyPolicyClickListener implements View.OnClickListener {

    final PrivacyManager owner;

    final BaseAppMvpActivity activity;

    PrivacyPolicyClickListener(PrivacyManager owner, BaseAppMvpActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BusinessUtil.turn2RN(activity, "PrivacyPolicy");
    }

}
