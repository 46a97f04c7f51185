// Stand-in for RongCloud CallLib's io.rong.calllib.CallUserProfile: one participant of a call.
package io.rong.calllib;

public class CallUserProfile {
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
