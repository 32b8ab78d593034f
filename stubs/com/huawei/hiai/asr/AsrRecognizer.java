// Stand-in for the unserved speech-recognition engine SDK: no recognition engine on this device; init reports a failed engine and a listen request ends in onError.
package com.huawei.hiai.asr;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AsrRecognizer {
    public AsrListener listener;
    public static final int ERROR_NO_ENGINE = 1;
    private Intent parameter;
    public void stopListening() {
    }
    public void setParameter(Intent arg0) {
        parameter = arg0;
    }
    public void updateLexicon(Intent arg0) {
    }
    public void stopListening(Intent arg0) {
    }
    public void writePcm(byte[] arg0, int arg1) {
    }
    public void cancel() {
    }
    public void updateParams(Intent arg0) {
    }
    public void destroy() {
    }
    public static com.huawei.hiai.asr.AsrRecognizer createAsrRecognizer(Context arg0) {
        return new AsrRecognizer();
    }
    /**
     * The listener's onInit is called right away, in the calling thread, with error_code 1, and no
     * engine is started, unlike the real SDK, which sets up a recognition engine.
     */
    public void init(Intent arg0, AsrListener arg1) {
        listener = arg1;
        if (listener != null) {
            Bundle result = new Bundle();
            result.putInt("error_code", ERROR_NO_ENGINE);
            listener.onInit(result);
        }
    }
    public void startListening(Intent arg0) {
        if (listener != null) {
            listener.onError(ERROR_NO_ENGINE);
        }
    }
    public Bundle isFeatureSupport(Bundle arg0) {
        return new Bundle();
    }
}
