package com.huawei.hiassistant.voice.abilityconnector.recognizer;
import com.huawei.hiassistant.platform.base.bean.ErrorInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;

public interface RecognizeListener {
    void onSpeechEnd(Session arg0);
    void onSpeechStart(Session arg0);
    void onPartialResult(VoiceKitMessage arg0);
    void onResult(VoiceKitMessage arg0);
    void onEventResult(VoiceKitMessage arg0);
    void onInit();
    void onHiaiAsrResult(Session arg0, String arg1);
    void onHiaiNluResult(String arg0);
    void onUploadWakeupResult(int arg0);
    void onRestartVolumeDetection(Session arg0);
    void onDmWaiting(Session arg0);
    void onAsrWaiting(Session arg0);
    void onError(ErrorInfo arg0);
    void onHiaiNluNoIntentsResult(String arg0);
    void onVolumeGet(int arg0);
}
