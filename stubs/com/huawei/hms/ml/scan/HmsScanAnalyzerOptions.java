// Stand-in for the unserved mobile-services ML/scan kit SDK: plain stand-in for HmsScanAnalyzerOptions.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public static class Creator {
        public Creator setPhotoMode(boolean photoMode) {
            return this;
        }
    
        public com.huawei.hms.ml.scan.HmsScanAnalyzerOptions create() {
            return new com.huawei.hms.ml.scan.HmsScanAnalyzerOptions();
        }
    }
}
