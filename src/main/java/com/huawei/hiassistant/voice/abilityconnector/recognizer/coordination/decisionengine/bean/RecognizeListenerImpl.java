package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean;
import com.huawei.hiassistant.platform.base.bean.ErrorInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.RecognizeListener;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.RecognizeDecisionEngine;

public class RecognizeListenerImpl implements RecognizeListener {
    public RecognizeListenerImpl(int arg0, RecognizeDecisionEngine arg1) {
    }
    public void onSpeechEnd(Session arg0) {
    }
    public void onSpeechStart(Session arg0) {
    }
    public void onPartialResult(VoiceKitMessage arg0) {
    }
    public void onResult(VoiceKitMessage arg0) {
    }
    public void onEventResult(VoiceKitMessage arg0) {
    }
    public void onInit() {
    }
    public void onHiaiAsrResult(Session arg0, String arg1) {
    }
    public void onHiaiNluResult(String arg0) {
    }
    public void onUploadWakeupResult(int arg0) {
    }
    public void onRestartVolumeDetection(Session arg0) {
    }
    public void onDmWaiting(Session arg0) {
    }
    public void onAsrWaiting(Session arg0) {
    }
    public void onError(ErrorInfo arg0) {
    }
    public void onHiaiNluNoIntentsResult(String arg0) {
    }
    public void onVolumeGet(int arg0) {
    }
}
