/*
 * Callbacks an engine raises while it recognizes, from init through speech boundaries and results
 * to errors and volume. Both RecognizeAbilityProxy's engineListener and RecognizeListenerImpl
 * implement it, and each passes on only some events, so an engine calling one of these methods
 * cannot count on anything acting on it.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer;
import com.huawei.hiassistant.platform.base.bean.ErrorInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;

public interface RecognizeListener {
    void onSpeechEnd(Session session);
    void onSpeechStart(Session session);
    void onPartialResult(VoiceKitMessage message);
    void onResult(VoiceKitMessage message);
    void onEventResult(VoiceKitMessage message);
    void onInit();
    void onHiaiAsrResult(Session session, String asrResult);
    void onHiaiNluResult(String nluResult);
    void onUploadWakeupResult(int errorCode);
    void onRestartVolumeDetection(Session session);
    void onDmWaiting(Session session);
    void onAsrWaiting(Session session);
    void onError(ErrorInfo errorInfo);
    void onHiaiNluNoIntentsResult(String asrResult);
    void onVolumeGet(int volume);
}
