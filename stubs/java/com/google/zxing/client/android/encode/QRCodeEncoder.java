/* Stand-in for the ZXing Android client's QRCodeEncoder (com.google.zxing.client.android.encode, served by no
   registry): reads what to encode from an ENCODE intent (ENCODE_FORMAT, ENCODE_TYPE, ENCODE_DATA)
   and keeps the contents, the barcode format and the size for the caller's writer. Text, e-mail, phone and SMS
   types are read as the client reads them; contacts and locations (bundles) are not. */
package com.google.zxing.client.android.encode;

import android.content.Context;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;

public final class QRCodeEncoder {
    private final Context activity;
    private final int dimension;
    private final boolean useVCard;
    private String contents;
    private BarcodeFormat format;

    public QRCodeEncoder(Context activity, Intent intent, int dimension, boolean useVCard) {
        this.activity = activity;
        this.dimension = dimension;
        this.useVCard = useVCard;
        if ("com.google.zxing.client.android.ENCODE".equals(intent.getAction())) {
            encodeContentsFromZXingIntent(intent);
        }
    }

    private void encodeContentsFromZXingIntent(Intent intent) {
        String formatString = intent.getStringExtra("ENCODE_FORMAT");
        format = null;
        if (formatString != null) {
            try {
                format = BarcodeFormat.valueOf(formatString);
            } catch (IllegalArgumentException iae) {
                // a format ZXing does not know: QR code, below
            }
        }
        String data = intent.getStringExtra("ENCODE_DATA");
        if (format == null || format == BarcodeFormat.QR_CODE) {
            format = BarcodeFormat.QR_CODE;
            String type = intent.getStringExtra("ENCODE_TYPE");
            if (type == null || type.isEmpty() || data == null || data.trim().isEmpty()) {
                return;
            }
            switch (type) {
                case "TEXT_TYPE": contents = data; break;
                case "EMAIL_TYPE": contents = "mailto:" + data.trim(); break;
                case "PHONE_TYPE": contents = "tel:" + data.trim(); break;
                case "SMS_TYPE": contents = "sms:" + data.trim(); break;
                default: break;
            }
        } else if (data != null && !data.isEmpty()) {
            contents = data;
        }
    }

    public String getContents() {
        return contents;
    }

    public BarcodeFormat getFormat() {
        return format;
    }

    public int getDimension() {
        return dimension;
    }

    public boolean isUseVCard() {
        return useVCard;
    }
}
