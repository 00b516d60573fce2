/*
 * Encodes text with ZXing's QRCodeWriter into a size-by-size BitMatrix and copies it into an ARGB
 * pixel array for a new Bitmap.
 */
package cn.alrivik.app.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeUtils {

    /** A size x size black-on-white QR code of the text, or null when it cannot be encoded. */
    public static Bitmap createQrCode(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            // Pixels are stored row by row, so pixel (x, y) sits at y*size+x. With size 200, the
            // point x=3, y=2 lands at index 403 of 40000.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            LogUtil.debug("createQrCode failed: " + e);
            return null;
        }
    }
}
