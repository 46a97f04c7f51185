// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). Told when the native sender or receiver of a track goes away.
package cn.rongcloud.rtc.core;

public interface DisposeObserver {
    void onDispose(String kind, String trackId);
}
