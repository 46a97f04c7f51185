// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). The GL pass that draws a camera (OES) texture into an RGB texture; without GL here
// it hands out one output texture name per filter.
package cn.rongcloud.rtc.core;

public class OesToRgbFilter {
    private static int nextTexture = 1;
    private int outputTexture;
    private int width;
    private int height;

    public void init() {
        synchronized (OesToRgbFilter.class) {
            outputTexture = nextTexture++;
        }
    }

    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int drawTexture(int oesTextureId, float[] matrix) {
        return outputTexture;
    }

    public void destroy() {
        outputTexture = 0;
    }
}
