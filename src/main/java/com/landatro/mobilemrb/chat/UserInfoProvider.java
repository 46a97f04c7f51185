package com.landatro.mobilemrb.chat;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import com.landatro.mociremrb.cache.SessionCache;

final class UserInfoProvider implements RongIM.UserInfoProvider {
    @Override
    public UserInfo getUserInfo(String s) {
        // The requested id is ignored. Every lookup returns the current session user, named "患者",
        // with no portrait.
        String userId = SessionCache.getInstance().getCurrentUser().getUserId();
        UserInfo user = new UserInfo(userId, "患者", null);
        return new UserInfo(userId, "患者", null);
    }
}
