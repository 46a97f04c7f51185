package com.landatro.mobilemrb.chat;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import com.landatro.mociremrb.cache.SessionCache;

final class UserInfoProvider implements RongIM.UserInfoProvider {
    @Override
    public UserInfo getUserInfo(String s) {
        // Only the current session user is known here; it is named "患者", with no portrait.
        // Other ids return null so they are not shown as the current user.
        String userId = SessionCache.getInstance().getCurrentUser().getUserId();
        if (!userId.equals(s)) {
            return null;
        }
        UserInfo user = new UserInfo(userId, "患者", null);
        return new UserInfo(userId, "患者", null);
    }
}
