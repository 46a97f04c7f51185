/*
 * Dialog button handler that opens the Mine_ManageMember screen with the fragment's context; it
 * ignores which button was pressed and does not dismiss the dialog itself.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.landatro.mobilemrb.common.business.BusinessUtil;

/**
 * 跳转成员管理
 */
class ManageMemberClickListener implements MaterialDialog.SingleButtonCallback
{
    final HomeFragment fragment;

    ManageMemberClickListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        BusinessUtil.turn2RN(fragment.getContext(), "Mine_ManageMember");
    }
}
