/*
 * MaterialDialog button callback that asks the fragment's presenter to check the cache state; the
 * dialog and the pressed button are not examined.
 */
package com.landatro.mobilemrb.ui.main.mine;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class MineDialogConfirmListener implements MaterialDialog.SingleButtonCallback {

    final MineFragment fragment;

    MineDialogConfirmListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // presenter is read at click time, so the fragment must have it set before the dialog can
        // be confirmed.
        fragment.presenter.checkCacheState();
    }
}
