/*
 * Callbacks a cloud recognizer uses to report initialization, partial and final results, speech
 * boundaries, errors and upload or switch outcomes back to its owner. HiVoiceRecognizer calls
 * onError with code -10002 when it is built with bad input.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api;

import com.huawei.hiassistant.platform.base.bean.recognize.Session;

import recognition.RecognizeResult;

public interface HiVoiceRecognizerListener {
    void onInit();

    void onError(int i, String errorMsg, Session session);

    void onResult(RecognizeResult recognizeResult);

    @Deprecated
    void onRecordStart();

    @Deprecated
    void onRecordEnd();

    void onPartialResult(RecognizeResult recognizeResult);

    void onUploadWakeupResult(int i);

    void onRecognizeStart();

    void onUserEventUpdateResult(int i, RecognizeResult recognizeResult);

    void onSpeechStart(Session session);

    void onSpeechEnd(Session session);

    void onDmTimeout(int i, Session session);

    void onAtUpdate();

    void onEnd();

    void onSwitchResult(int i);
}
