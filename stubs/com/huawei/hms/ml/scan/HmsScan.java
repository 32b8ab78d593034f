// Stand-in for the unserved mobile-services ML/scan kit SDK: plain stand-in for HmsScan, a decoded code
// (ScanUtil and RemoteView build it from what zxing reads).
package com.huawei.hms.ml.scan;

public class HmsScan extends com.huawei.hms.ml.scan.HmsScanBase {
    public static final int CONTACT_DETAIL_FORM = 50210;

    public static final int WIFI_CONNECT_INFO_FORM = 14735;

    public static final int URL_FORM = 31408;

    public static final int PURE_TEXT_FORM = 72561;

    public HmsScan() {
    }

    public HmsScan(java.lang.String originalValue, int scanTypeForm) {
        super(originalValue, scanTypeForm);
    }

    public static class WiFiConnectionInfo {
        public static final int WEP_MODE_TYPE = 5844;
    
        public static final int WPA_MODE_TYPE = 90127;
    }
}
