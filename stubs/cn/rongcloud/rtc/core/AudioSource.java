// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). An audio source holds the processing options (constraints) of its tracks.
package cn.rongcloud.rtc.core;

public class AudioSource {
    private MediaConstraints options;

    public AudioSource(MediaConstraints options) {
        this.options = options;
    }

    public void updateOptions(MediaConstraints options) {
        this.options = options;
    }

    public MediaConstraints getOptions() {
        return options;
    }
}
