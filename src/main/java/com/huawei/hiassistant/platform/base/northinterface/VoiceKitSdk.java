package com.huawei.hiassistant.platform.base.northinterface;
import android.content.Context;
import android.content.Intent;
import com.huawei.hiassistant.platform.base.northinterface.recognize.BaseRecognizeListener;

public class VoiceKitSdk {
    public static int create(Context arg0, Intent arg1, VoiceKitSdkListener arg2, DefaultSdkConfig arg3) {
        return 0;
    }
    public void startRecognize(Intent arg0) {
    }
    public void stopSpeak() {
    }
    public void cancelSpeak() {
    }
    public int initRecognizeEngine(Intent arg0, BaseRecognizeListener arg1) {
        return 0;
    }
    public void isRecognizing() {
    }
    public void isSpeaking() {
    }
    public void release() {
    }
    public void releaseRecognizeEngine() {
    }
}
