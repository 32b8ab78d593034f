/*
 * Each instance is fixed at construction to one engine type and one decision engine, and both
 * fields are final. Every forwarded callback becomes a direct processOn call carrying that type
 * first, so the decision engine can tell which engine produced it. These calls run synchronously
 * on whatever thread the engine used to report.
 */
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
    /**
     * Passed unchanged as the first argument of each decision-engine call; it is never checked
     * against 1 or 2.
     */
    private final int type;
    /**
     * Every forwarding method dereferences this field, so a null here fails at the first callback
     * rather than at construction.
     */
    private final RecognizeDecisionEngine decisionEngine;
    public RecognizeListenerImpl(int type, RecognizeDecisionEngine decisionEngine) {
        this.type = type;
        this.decisionEngine = decisionEngine;
    }
    public void onSpeechEnd(Session session) {
        decisionEngine.processOnSpeechEnd(type, session);
    }
    public void onSpeechStart(Session session) {
        decisionEngine.processOnSpeechStart(type, session);
    }
    public void onPartialResult(VoiceKitMessage message) {
        decisionEngine.processOnPartialResult(type, message);
    }
    public void onResult(VoiceKitMessage message) {
        decisionEngine.processOnResult(type, message);
    }
    public void onEventResult(VoiceKitMessage message) {
        decisionEngine.processOnEventResult(type, message);
    }
    public void onInit() {
        decisionEngine.processOnInit(type);
    }
    /**
     * Both the session and the ASR text go on; the NLU result below is passed without a session.
     */
    public void onHiaiAsrResult(Session session, String asrResult) {
        decisionEngine.processOnHiaiAsrResult(type, session, asrResult);
    }
    public void onHiaiNluResult(String nluResult) {
        decisionEngine.processOnHiaiNluResult(type, nluResult);
    }
    public void onUploadWakeupResult(int errorCode) {
        decisionEngine.processOnUploadWakeupResult(type, errorCode);
    }
    /**
     * Restart-volume, DM-waiting and ASR-waiting events end here with no effect.
     */
    public void onRestartVolumeDetection(Session session) {
    }
    public void onDmWaiting(Session session) {
    }
    public void onAsrWaiting(Session session) {
    }
    public void onError(ErrorInfo errorInfo) {
        decisionEngine.processOnError(type, errorInfo);
    }
    /**
     * No-intents results are also discarded here, even though the ASR text comes with them.
     */
    public void onHiaiNluNoIntentsResult(String asrResult) {
    }
    /**
     * Volume levels never reach the decision engine through this listener.
     */
    public void onVolumeGet(int volume) {
    }
}
