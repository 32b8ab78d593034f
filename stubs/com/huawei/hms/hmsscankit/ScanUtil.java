// Stand-in for the unserved mobile-services scan kit SDK: plain stand-in for ScanUtil.
package com.huawei.hms.hmsscankit;

public class ScanUtil {
    public static com.huawei.hms.ml.scan.HmsScan[] decodeWithBitmap(android.app.Activity p0, android.graphics.Bitmap p1, com.huawei.hms.ml.scan.HmsScanAnalyzerOptions p2) {
        return null;
    }
}
