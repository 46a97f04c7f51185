/*
 * Handles the member prompt's button: stores JSON with judgeIsHaveSelf set to "1" under
 * home_member_message_to_rn, then opens the Mine_ManageMember React Native page. The dialog and
 * button arguments are ignored, so any click takes this same path.
 */
package com.landatro.mobilemrb.ui.main;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.zhuxing.baseframe.utils.SPUtils;

class MemberDialogCallback implements MaterialDialog.SingleButtonCallback {
    final MainActivity activity;

    MemberDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("judgeIsHaveSelf", "1");
        SPUtils.getInstance().putString("home_member_message_to_rn", jsonObject.toJSONString());
        BusinessUtil.turn2RN(activity, "Mine_ManageMember");
    }
}
