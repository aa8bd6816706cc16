package com.talririx.bjch.hz.ylxm.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成: draws text as a black-on-white QR code bitmap, with a logo in the middle. The code
 * uses the highest error correction, so it still reads with the centre covered.
 */
public class QrCodeUtil {
    /**
     * The logo covers at most this part of the code's width.
     */
    private static final float LOGO_SCALE = 0.2f;

    /**
     * A size x size QR code of content with logo (may be null) drawn in the centre, or null if
     * content is empty or cannot be encoded.
     */
    public static Bitmap createQRCodeWithLogo(String content, int size, Bitmap logo) {
        if (TextUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            drawLogo(bitmap, logo);
        }
        return bitmap;
    }

    /**
     * Draws logo, scaled to fit LOGO_SCALE of the code and keeping its shape, on a white square in
     * the centre of qrCode.
     */
    private static void drawLogo(Bitmap qrCode, Bitmap logo) {
        int width = qrCode.getWidth();
        int height = qrCode.getHeight();
        float scale = Math.min(width * LOGO_SCALE / logo.getWidth(), height * LOGO_SCALE / logo.getHeight());
        float logoWidth = logo.getWidth() * scale;
        float logoHeight = logo.getHeight() * scale;
        float left = (width - logoWidth) / 2;
        float top = (height - logoHeight) / 2;
        float border = Math.max(2, logoWidth / 20);

        Canvas canvas = new Canvas(qrCode);
        Paint white = new Paint(Paint.ANTI_ALIAS_FLAG);
        white.setColor(Color.WHITE);
        canvas.drawRect(left - border, top - border, left + logoWidth + border, top + logoHeight + border, white);
        canvas.drawBitmap(logo, null, new RectF(left, top, left + logoWidth, top + logoHeight),
                new Paint(Paint.FILTER_BITMAP_FLAG));
    }
}
