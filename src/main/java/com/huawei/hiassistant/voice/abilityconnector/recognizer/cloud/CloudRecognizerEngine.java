/*
 * Every method here returns at once without doing anything, and the constructor stores none of its
 * arguments. Callers therefore get no results, errors or listener callbacks back from this class,
 * whatever bundle or session they pass.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud;
import android.content.Context;
import android.os.Bundle;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.HiVoiceRecognizerListener;

public class CloudRecognizerEngine {
    /**
     * Neither the listener nor the init parameters are kept, so nothing from this class ever
     * reaches the HiVoiceRecognizerListener passed in.
     */
    public CloudRecognizerEngine(Context context, HiVoiceRecognizerListener listener, String initParams) {
    }
    public void sendFullDuplexRecognizeEvent(Bundle bundle) {
    }
    public void sendFullDuplexStreamRequestBodyEvent(Bundle bundle, boolean flag) {
    }
    public void sendFullDuplexAudioEvent(Bundle bundle) {
    }
    public void cancelRecognize() {
    }
    public void initCloudRecognize(Bundle bundle) {
    }
    public void uploadWakeupWords(Bundle bundle, String wakeupWords) {
    }
    public void startVoiceRecognize(Bundle bundle, boolean flag) {
    }
    public void stopRecognize(Session session) {
    }
    public void writeAudio(byte[] audioData) {
    }
    public void cancelFreeWakeupRecognize() {
    }
    public void switchRealMachineTestMode(Bundle bundle) {
    }
    public void destroy() {
    }
    public void startTextRecognize(Bundle bundle) {
    }
    public void resendNlu(Bundle bundle) {
    }
    public void updateEvent(Bundle bundle) {
    }
}
