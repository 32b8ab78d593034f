package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean;
import com.huawei.hiassistant.platform.base.bean.ErrorInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.RecognizeListener;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.RecognizeDecisionEngine;

/**
 * Listener of one engine (type 1 local, 2 cloud): hands its callbacks, tagged with the type, to the
 * decision engine. Callbacks the engine has no step for are dropped.
 */
public class RecognizeListenerImpl implements RecognizeListener {
    private final int type;
    private final RecognizeDecisionEngine decisionEngine;
    public RecognizeListenerImpl(int type, RecognizeDecisionEngine decisionEngine) {
        this.type = type;
        this.decisionEngine = decisionEngine;
    }
    public void onSpeechEnd(Session arg0) {
        decisionEngine.processOnSpeechEnd(type, arg0);
    }
    public void onSpeechStart(Session arg0) {
        decisionEngine.processOnSpeechStart(type, arg0);
    }
    public void onPartialResult(VoiceKitMessage arg0) {
        decisionEngine.processOnPartialResult(type, arg0);
    }
    public void onResult(VoiceKitMessage arg0) {
        decisionEngine.processOnResult(type, arg0);
    }
    public void onEventResult(VoiceKitMessage arg0) {
        decisionEngine.processOnEventResult(type, arg0);
    }
    public void onInit() {
        decisionEngine.processOnInit(type);
    }
    public void onHiaiAsrResult(Session arg0, String arg1) {
        decisionEngine.processOnHiaiAsrResult(type, arg0, arg1);
    }
    public void onHiaiNluResult(String arg0) {
        decisionEngine.processOnHiaiNluResult(type, arg0);
    }
    public void onUploadWakeupResult(int arg0) {
        decisionEngine.processOnUploadWakeupResult(type, arg0);
    }
    public void onRestartVolumeDetection(Session arg0) {
    }
    public void onDmWaiting(Session arg0) {
    }
    public void onAsrWaiting(Session arg0) {
    }
    public void onError(ErrorInfo arg0) {
        decisionEngine.processOnError(type, arg0);
    }
    public void onHiaiNluNoIntentsResult(String arg0) {
    }
    public void onVolumeGet(int arg0) {
    }
}
