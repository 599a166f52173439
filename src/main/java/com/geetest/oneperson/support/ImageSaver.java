/*
 * Turns a raw camera frame into a JPEG file in three steps. toArgb decodes the NV21 bytes pixel by
 * pixel into packed ARGB ints, one createBitmap call crops and rotates, and compress writes the
 * file. Errors while writing are logged and swallowed. A short frame or a bad crop throws straight
 * to the caller, because those steps run before the try.
 */
package com.geetest.oneperson.support;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.geetest.oneperson.camera.Size;

import java.io.FileOutputStream;

/**
 * 保存相机帧: an NV21 frame is converted to ARGB, cropped to rect (the whole frame when rect is
 * null), rotated by orientation degrees and written to path as a JPEG.
 */
public class ImageSaver {

    public static void saveImage(byte[] nv21, Size size, String path, Rect rect, int orientation) {
        Bitmap frame = Bitmap.createBitmap(toArgb(nv21, size.width, size.height),
                size.width, size.height, Bitmap.Config.ARGB_8888);
        // The crop must lie inside the frame, or createBitmap throws IllegalArgumentException.
        Rect crop = rect != null ? rect : new Rect(0, 0, size.width, size.height);
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        // At 90 or 270 degrees, width and height swap: a 10×4 crop comes out 4×10. Filtering
        // smooths the rotated pixels.
        Bitmap image = Bitmap.createBitmap(frame, crop.left, crop.top, crop.width(), crop.height(),
                matrix, true);
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                // Quality 90 on the 0–100 scale.
                image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Logger.error("保存图片失败;" + e.toString());
        }
    }

    /**
     * nv21 must hold at least width × height × 3 / 2 bytes: a Y plane of width × height bytes,
     * then interleaved V,U byte pairs, one pair per 2×2 pixel block.
     */
    private static int[] toArgb(byte[] nv21, int width, int height) {
        int frameSize = width * height;
        int[] argb = new int[frameSize];
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                // Luma bytes below 16 clamp to 0.
                int y = Math.max(0, (0xff & nv21[j * width + i]) - 16);
                // Offset of the V byte shared by this 2×2 block, with U right after it; for width
                // 16 and height 8, pixel (5,3) reads 128 + 1×16 + 4 = 148.
                int uv = frameSize + (j >> 1) * width + (i & ~1);
                int v = (0xff & nv21[uv]) - 128;
                int u = (0xff & nv21[uv + 1]) - 128;
                // The sums carry ten fraction bits; clamp keeps each one in 0..262143, that is 18
                // bits.
                int r = clamp(1192 * y + 1634 * v);
                int g = clamp(1192 * y - 833 * v - 400 * u);
                int b = clamp(1192 * y + 2066 * u);
                // The shifts move bits 10–17 of each sum into the red, green and blue bytes. For
                // example, y byte 235 gives y = 219 and 1192 × 219 = 261048, whose top eight bits
                // are 254; with U and V bytes of 128 the pixel is (254,254,254).
                argb[j * width + i] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00)
                        | ((b >> 10) & 0xff);
            }
        }
        return argb;
    }

    private static int clamp(int value) {
        return Math.min(262143, Math.max(0, value));
    }
}
