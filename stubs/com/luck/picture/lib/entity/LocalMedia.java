// Stand-in for PictureSelector 2.x's com.luck.picture.lib.entity.LocalMedia (not served): one picked
// picture, as a file path, and its compressed copy when compression was asked for.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    /** Cropping is never asked for (no enableCrop), so there is no cut copy. */
    public String getCutPath() {
        return null;
    }
}
