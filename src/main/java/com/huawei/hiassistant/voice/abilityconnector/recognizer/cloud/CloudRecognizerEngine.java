package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud;
import android.content.Context;
import android.os.Bundle;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.HiVoiceRecognizerListener;

public class CloudRecognizerEngine {
    public CloudRecognizerEngine(Context context, HiVoiceRecognizerListener listener, String arg2) {
    }
    public void sendFullDuplexRecognizeEvent(Bundle arg0) {
    }
    public void sendFullDuplexStreamRequestBodyEvent(Bundle arg0, boolean arg1) {
    }
    public void sendFullDuplexAudioEvent(Bundle arg0) {
    }
    public void cancelRecognize() {
    }
    public void initCloudRecognize(Bundle bundle) {
    }
    public void uploadWakeupWords(Bundle arg0, String arg1) {
    }
    public void startVoiceRecognize(Bundle arg0, boolean arg1) {
    }
    public void stopRecognize(Session session) {
    }
    public void writeAudio(byte[] arg0) {
    }
    public void cancelFreeWakeupRecognize() {
    }
    public void switchRealMachineTestMode(Bundle arg0) {
    }
    public void destroy() {
    }
    public void startTextRecognize(Bundle arg0) {
    }
    public void resendNlu(Bundle arg0) {
    }
    public void updateEvent(Bundle arg0) {
    }
}
