// Stand-in for the unserved mobile-services ML/scan kit SDK: plain stand-in for MLAsrRecognizer. With no
// speech engine on the machine, a recognizer is made and each start reports its failure to the listener.
package com.huawei.hms.mlsdk.asr;

public class MLAsrRecognizer {
    private com.huawei.hms.mlsdk.asr.MLAsrListener listener;

    public static com.huawei.hms.mlsdk.asr.MLAsrRecognizer createAsrRecognizer(android.content.Context p0) {
        return new MLAsrRecognizer();
    }

    public void setAsrListener(com.huawei.hms.mlsdk.asr.MLAsrListener p0) {
        listener = p0;
    }

    public void startRecognizing(com.huawei.secure.android.common.intent.SafeIntent p0) {
        if (listener != null) {
            listener.onError(-1, "no speech engine");
        }
    }

    public void destroy() {
        
    }
}
