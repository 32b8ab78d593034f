package com.huawei.hiai.tts.sdk;
import android.os.Bundle;

public class TtsCallback {
    public void onSpeechStart(String arg0) {
    }
    public void onFormatChange(String utteranceId, Bundle audioFormat) {
    }
    public void onSpeechProgressChanged(String arg0, int arg1) {
    }
    public void onProgress(String arg0, byte[] arg1, int arg2) {
    }
    public void onSpeechFinish(String utteranceId) {
    }
    public void onFinish(String arg0) {
    }
    public void onError(String arg0, String arg1) {
    }
    public void onEvent(int arg0, Bundle arg1) {
    }
}
