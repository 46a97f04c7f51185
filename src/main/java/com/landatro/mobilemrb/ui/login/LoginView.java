/*
 * Callbacks through which the presenter marks field errors, restores the code button and moves on
 * to the next screen.
 */
package com.landatro.mobilemrb.ui.login;

import com.landatro.mociremrb.bean.User;

public interface LoginView {
    void showPhoneError(String info);

    void showPswdError(String info);

    void resetAuthButton();

    void navigateToSetPwd(User user);

    void navigateToMain(User user);
}
