/*
 * Operations MainActivity implements for MainPresenter to call back into.
 */
package com.landatro.mobilemrb.ui.main;

import com.landatro.mociremrb.bean.User;

public interface MainView {
    // 设置用户
    void setUser(User user);


    void openSchema(String routerUrl);

    void handlePushLauncher();
}
