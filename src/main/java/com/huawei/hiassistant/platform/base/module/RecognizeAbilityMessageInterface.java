/*
 * Declares the callbacks a recognize ability uses to report back to the framework: engine init,
 * the start and end of speech in a Session, partial and final VoiceKitMessage results, volume
 * levels and errors.
 */
package com.huawei.hiassistant.platform.base.module;
import com.huawei.hiassistant.platform.base.bean.ErrorInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;

public interface RecognizeAbilityMessageInterface {

    /**
     * What the recognize ability reports to the framework.
     */
    public interface CallBack {
        void onInit();
        void onSpeechStart(Session session);
        void onSpeechEnd(Session session);
        void onPartialResult(VoiceKitMessage message);
        void onResult(VoiceKitMessage message);
        void onVolumeGet(int volume);
        void onError(ErrorInfo errorInfo);
    }
}
