// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). Decrypts each frame of a received track.
package cn.rongcloud.rtc.core;

public interface FrameDecryptor {
}
