/*
 * App-facing recognition listener for record and speech start, volume, partial and final
 * VoiceKitMessage results, and errors with a code and message; VoiceKitSdk.initRecognizeEngine
 * installs it.
 */
package com.huawei.hiassistant.platform.base.northinterface.recognize;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;

public interface BaseRecognizeListener {
    void onError(int errorCode, String errorMsg);
    void onPartialResult(VoiceKitMessage message);
    void onRecordEnd();
    void onRecordStart();
    void onResult(VoiceKitMessage message);
    void onSpeechStart();
    void onVolumeGet(int volume);
}
