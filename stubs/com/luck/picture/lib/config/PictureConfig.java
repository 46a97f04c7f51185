// Stand-in for PictureSelector 2.x's com.luck.picture.lib.config.PictureConfig (not served): the
// request codes its callers use.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    public static final int REQUEST_CAMERA = 909;

    private PictureConfig() {
    }
}
