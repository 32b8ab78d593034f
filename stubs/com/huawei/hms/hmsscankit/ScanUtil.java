// Stand-in for the unserved mobile-services scan kit SDK: ScanUtil decodes a bitmap with zxing into the
// scan kit's HmsScan (its text and its form: Wi-Fi, contact, URL or text).
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.util.Collections;

public class ScanUtil {
    /**
     * Returns the code found in the bitmap, an empty array when there is none, or null for a null bitmap.
     */
    public static HmsScan[] decodeWithBitmap(Activity p0, Bitmap p1, HmsScanAnalyzerOptions p2) {
        if (p1 == null) {
            return null;
        }
        int width = p1.getWidth();
        int height = p1.getHeight();
        int[] pixels = new int[width * height];
        p1.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap =
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Result result;
        try {
            result = new MultiFormatReader().decode(binaryBitmap,
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
        } catch (NotFoundException e) {
            return new HmsScan[0];
        }
        return new HmsScan[] {new HmsScan(result.getText(), toForm(ResultParser.parseResult(result).getType()))};
    }

    private static int toForm(ParsedResultType type) {
        switch (type) {
            case WIFI:
                return HmsScan.WIFI_CONNECT_INFO_FORM;
            case ADDRESSBOOK:
                return HmsScan.CONTACT_DETAIL_FORM;
            case URI:
                return HmsScan.URL_FORM;
            default:
                return HmsScan.PURE_TEXT_FORM;
        }
    }
}
