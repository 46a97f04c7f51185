/*
 * Receives the outcome of applying a remote session description. On success it reports code 0, and
 * on failure it reports the set-remote error code, the message and the SDP as JSON; both results
 * are then forwarded to the optional listener. Create callbacks are ignored.
 */
package cn.rongcloud.rtc.connection;

import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.SdpObserver;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.utils.ReportUtil;

/**
 * Observes the result of setting a remote SDP, reports it and forwards it to the listener.
 */
public class RemoteSdpObserver implements SdpObserver {

  public RemoteSdpObserver(SessionDescription sdp, SdpResultListener listener) {
    this.listener = listener;
    this.description = sdp;
  }

  /**
   * Kept so that a failure report can include the rejected SDP; it must not be null when
   * onSetFailure runs.
   */
  private SessionDescription description;

  @Override
  public void onCreateSuccess(SessionDescription sdp) {}

  @Override
  public void onSetSuccess() {
    ReportUtil.libRes(ReportUtil.TAG.SETREMOTESDP, "code", 0);
    if (listener != null) {
      listener.onSuccess();
    }
  }

  @Override
  public void onCreateFailure(String error) {}

  @Override
  public void onSetFailure(String error) {
    ReportUtil.libError(
        ReportUtil.TAG.SETREMOTESDP,
        "code|errorMsg|sdp",
        RTCErrorCode.RongRTCCodeSessionNegotiateSetRemoteError.getValue(),
        error,
        description.toJsonString());
    if (listener != null) {
      listener.onFailure(error);
    }
  }

  private SdpResultListener listener;

  /**
   * Receives the result only after it has been reported, with the error text passed through
   * unchanged.
   */
  public interface SdpResultListener {
    void onSuccess();

    void onFailure(String error);
  }
}
