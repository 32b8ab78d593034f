package com.huawei.hiassistant.platform.base.northinterface.recognize;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;

public interface BaseRecognizeListener {
    void onError(int arg0, String arg1);
    void onPartialResult(VoiceKitMessage arg0);
    void onRecordEnd();
    void onRecordStart();
    void onResult(VoiceKitMessage arg0);
    void onSpeechStart();
    void onVolumeGet(int arg0);
}
