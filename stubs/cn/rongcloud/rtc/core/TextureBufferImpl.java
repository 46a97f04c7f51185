// Stand-in for the WebRTC Java API that the RTC SDK carries renamed as cn.rongcloud.rtc.core (its
// native library can't run here). A frame held in a GL texture with its transform.
package cn.rongcloud.rtc.core;

import android.graphics.Matrix;

public class TextureBufferImpl implements VideoFrame.TextureBuffer {
    private final int width;
    private final int height;
    private Type type;
    private int id;
    private Matrix transformMatrix;
    private final float[] originalMatrix = new float[16];

    public TextureBufferImpl(int width, int height, Type type, int id, float[] matrix) {
        this.width = width;
        this.height = height;
        this.type = type;
        this.id = id;
        System.arraycopy(matrix, 0, originalMatrix, 0, 16);
        this.transformMatrix = RendererCommon.convertMatrixToAndroidGraphicsMatrix(matrix);
    }

    @Override
    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public int getTextureId() {
        return id;
    }

    public void setTextureId(int id) {
        this.id = id;
    }

    public float[] getOriginalMatrix() {
        return originalMatrix;
    }

    public void setTransformMatrix(Matrix matrix) {
        this.transformMatrix = matrix;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
