package com.telvevan.aplacash.commons.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

/**
 * This class is to work with Qr Code utils
 */

public class QrCodeUtils {

    /**
     * Creates a QR code bitmap (squared)
     *
     * @param textToCode The text to encode
     * @param size The size (width and height)
     * @return QRCode Bitmap
     * @throws WriterException If the text can't be encoded
     */
    public static Bitmap createQrCode(String textToCode,
                                      int size)
            throws WriterException {
        // Any size or content that cannot be encoded is thrown as WriterException to the caller.
        BarcodeEncoder qrCodeEncoder = new BarcodeEncoder();
        // Width and height are the same value, so the bitmap is always square.
        return qrCodeEncoder.encodeBitmap(
                textToCode,
                BarcodeFormat.QR_CODE,
                size, size);
    }

}
