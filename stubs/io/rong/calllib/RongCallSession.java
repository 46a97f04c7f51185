// Stand-in for RongCloud CallLib's io.rong.calllib.RongCallSession: the facts of one call.
package io.rong.calllib;

import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * CallLib's class has getters such as getCallId and getTargetId; this stub stores call id, target,
 * caller, start time and participants but cannot return them.
 */
public class RongCallSession {
    private String callId, targetId, selfUserId, callerUserId, inviterUserId;
    private Conversation.ConversationType conversationType;
    private RongCallCommon.CallMediaType mediaType;
    private long startTime;
    private List<CallUserProfile> participants;

    public void setCallId(String callId) { this.callId = callId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public String getSelfUserId() { return selfUserId; }
    public void setSelfUserId(String selfUserId) { this.selfUserId = selfUserId; }
    public void setCallerUserId(String callerUserId) { this.callerUserId = callerUserId; }
    public String getInviterUserId() { return inviterUserId; }
    public void setInviterUserId(String inviterUserId) { this.inviterUserId = inviterUserId; }
    public Conversation.ConversationType getConversationType() { return conversationType; }
    public void setConversationType(Conversation.ConversationType t) { conversationType = t; }
    public RongCallCommon.CallMediaType getMediaType() { return mediaType; }
    public void setMediaType(RongCallCommon.CallMediaType mediaType) { this.mediaType = mediaType; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public void setParticipantUserList(List<CallUserProfile> list) { participants = list; }
}
