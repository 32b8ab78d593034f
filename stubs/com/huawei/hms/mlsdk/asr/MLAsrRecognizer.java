// Stand-in for the unserved mobile-services ML/scan kit SDK: plain stand-in for MLAsrRecognizer.
package com.huawei.hms.mlsdk.asr;

public class MLAsrRecognizer {
    public static com.huawei.hms.mlsdk.asr.MLAsrRecognizer createAsrRecognizer(android.content.Context p0) {
        return null;
    }

    public void setAsrListener(com.huawei.hms.mlsdk.asr.MLAsrListener p0) {
        
    }

    public void startRecognizing(com.huawei.secure.android.common.intent.SafeIntent p0) {
        
    }

    public void destroy() {
        
    }
}
