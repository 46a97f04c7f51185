/*
 * Dialog button callback that opens the React Native member management screen and then dismisses
 * the dialog it was attached to.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.landatro.mobilemrb.common.business.BusinessUtil;

class ManageMemberDialogCallback implements MaterialDialog.SingleButtonCallback
{
    final HomeFragment fragment;

    ManageMemberDialogCallback(HomeFragment homeFragment)
    {
        this.fragment = homeFragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which)
    {
        BusinessUtil.turn2RN(fragment.getContext(), "Mine_ManageMember");
        dialog.dismiss();
    }
}
