// Stand-in for the unserved HMS ML/scan kit SDK: plain stand-in for HmsScanAnalyzerOptions.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public static class Creator {
        public java.lang.Object setPhotoMode(boolean p0) {
            return null;
        }
    }
}
