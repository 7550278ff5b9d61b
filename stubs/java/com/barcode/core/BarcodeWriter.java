/* Stand-in for com.barcode.core (a renamed copy of ZXing, served by no registry): the writer that encodes
   contents into a barcode's bit matrix in the format asked for, by ZXing core's MultiFormatWriter. */
package com.barcode.core;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public final class BarcodeWriter implements Writer {
    private final MultiFormatWriter writer = new MultiFormatWriter();

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return writer.encode(contents, format, width, height);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
            Map<EncodeHintType, ?> hints) throws WriterException {
        return writer.encode(contents, format, width, height, hints);
    }
}
