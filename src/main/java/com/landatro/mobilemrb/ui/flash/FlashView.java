/*
 * Callbacks through which the presenter's subscribers drive the splash screen.
 */
package com.landatro.mobilemrb.ui.flash;

public interface FlashView {
    void showImageAd(String filePath);

    void showVideoAd(String filePath);

    void showSplash(String url, boolean playImmediately);
}
