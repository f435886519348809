/*
 * Encodes bitmaps as JPEG and shrinks image files in two passes: a bounds-only decode picks a
 * power-of-two sample size, then a real decode is scaled exactly to the limit and encoded at
 * quality 80.
 */
package cn.belriria.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩工具.
 */
public final class ImageTools {

    private ImageTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * Bitmap 编码为 JPEG 数据, quality 为 0-100.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap, int quality) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        return outputStream.toByteArray();
    }

    /**
     * 将图片缩放到最长边不超过 maxSideLength 像素, 并编码为 JPEG; 图片无法解码时返回 null.
     */
    public static byte[] compressedImage(String imagePath, int maxSideLength) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the dimensions without allocating pixels; when the file cannot be decoded,
        // outWidth and outHeight stay non-positive and null is returned.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // 先按 2 的幂次采样, 再精确缩放
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Doubles while the next halving still keeps the long side at or above the limit: for 3000
        // px and limit 1000, 3000/2=1500 gives 2, 3000/4=750 stops, so the decode is about 1500 px
        // and the exact scale below finishes the job.
        while (longSide / (options.inSampleSize * 2) >= maxSideLength) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return null;
        }
        float scale = (float) maxSideLength / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can return the same object, and recycling it then would destroy
            // the image that is about to be encoded.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        byte[] data = bitmapToByteArray(bitmap, 80);
        bitmap.recycle();
        return data;
    }
}
