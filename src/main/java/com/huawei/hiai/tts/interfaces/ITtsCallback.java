package com.huawei.hiai.tts.interfaces;
import android.os.Bundle;

public interface ITtsCallback {
    void onFormatChange(String arg0, Bundle arg1);
    void onPhonemeFinish(String arg0, String arg1);
    void onFinish(String arg0);
    void onPhonemeProgress(String arg0, String arg1, int arg2, String arg3);
    void onProgress(String arg0, byte[] arg1, int arg2);
    void onSpeechFinish(String arg0);
    void onSpeechProgressChanged(String arg0, int arg1);
    void onSpeechStart(String arg0);
    void onStart(String arg0);
    void onError(String arg0, String arg1);
    void onError(String arg0, int arg1, String arg2, String arg3);
    void onEvent(int arg0, Object arg1);
}
