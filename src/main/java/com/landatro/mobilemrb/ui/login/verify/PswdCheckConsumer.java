/*
 * Decides the result of a password login from an emptiness flag. Empty input shows a hint toast.
 * Otherwise the trimmed input is compared with the stored password, and a match stores the login
 * flags, opens the main screen and finishes this one.
 */
package com.landatro.mobilemrb.ui.login.verify;

import android.content.Intent;

import com.landatro.mobilemrb.dialog.Md5Util;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * 密码校验
 */
class PswdCheckConsumer implements Consumer<Boolean> {
    private final VerifyLoginActivity activity;

    PswdCheckConsumer(VerifyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean pswdIsEmpty) throws Exception {
        if (pswdIsEmpty) {
            ToastUtils.show(ResUtils.getString(R.string.hint_input_pswd));
        } else {
            //本地对比密码
            // Saved as the MD5 (the server's form); a plain one saved by an older version also matches.
            String userPswd = SPUtils.getInstance().getString("user_password");
            // Trimming means surrounding spaces are ignored, e.g. " abc " is checked as "abc".
            String inputPswd = activity.mEtPswd.getText().toString().trim();
            // The plain comparison runs first, and equalsIgnoreCase lets the digest match whether
            // the stored hex letters are upper or lower case.
            if (inputPswd.equals(userPswd) || Md5Util.md5(inputPswd).equalsIgnoreCase(userPswd)) {
                //密码校验通过，进入主页
                SPUtils.getInstance().putString("memberManager", "0");
                SPUtils.getInstance().putString("is_weixin_login", "0");
                Intent itt = new Intent(activity, MainActivity.class);
                // The ticketLogin extra is set only on this path, and the fingerprint path starts
                // the main screen without it.
                itt.putExtra("ticketLogin", true);
                activity.startActivity(itt);
                activity.finish();
            } else {
                // On a mismatch the screen stays open and the typed text is kept, so the user can
                // correct it and press login again.
                ToastUtils.show("密码验证失败");
            }
        }
    }
}
