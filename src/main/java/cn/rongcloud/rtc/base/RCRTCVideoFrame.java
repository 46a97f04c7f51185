/*
 * Plain mutable holder for one frame handed to the app, with a texture id and its type, a byte
 * array, size, rotation and timestamp; setters store values and the array reference as given, with
 * no checks.
 */
package cn.rongcloud.rtc.base;

/** A captured frame handed to the app: an RGB texture or NV21 bytes. */
public class RCRTCVideoFrame {
    /**
     * The kind of texture that textureId refers to.
     */
    public enum Type {
        OES, RGB
    }

    private int textureId;
    private byte[] data;
    private int width;
    private int height;
    private int rotation;
    private long timestamp;
    private Type textureType;

    public int getTextureId() {
        return textureId;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Type getTextureType() {
        return textureType;
    }

    public void setTextureType(Type textureType) {
        this.textureType = textureType;
    }
}
