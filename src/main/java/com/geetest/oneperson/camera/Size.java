/*
 * Holds a camera frame's width and height in pixels; ImageSaver expects width × height × 3 / 2
 * NV21 bytes for it.
 */
package com.geetest.oneperson.camera;

/**
 * 相机预览尺寸, the size of the frames passed to CardApi.inputScanImage.
 */
public class Size {

    public final int width;

    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
