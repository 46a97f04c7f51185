// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). A sender/receiver pair of one media section.
package cn.rongcloud.rtc.core;

public class RtpTransceiver {
}
