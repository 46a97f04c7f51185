// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). Encrypts each frame of a sent track (the SDK attaches one per track).
package cn.rongcloud.rtc.core;

public interface FrameEncryptor {
}
