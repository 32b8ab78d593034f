// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.hiai.asr;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AsrRecognizer {
    private Intent parameter;
    public Bundle isFeatureSupport(Bundle arg0) {
        return null;
    }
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
    public void startListening(Intent arg0) {
    }
    public void destroy() {
    }
    public void init(Intent arg0, AsrListener arg1) {
    }
    public static com.huawei.hiai.asr.AsrRecognizer createAsrRecognizer(Context arg0) {
        return null;
    }
}
