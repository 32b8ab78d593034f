/*
 * Forwards recognize events to one listener kept in a static volatile field, so every instance of
 * this callback reports to the same listener. Speech start, partial and final results, volume and
 * errors are passed on; init and speech end are only logged. Each forwarding method reads the
 * field once into a local before testing it, so a concurrent setRecognizeListener(null) cannot
 * slip in between the check and the call.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector;
import com.huawei.hiassistant.platform.base.bean.ErrorInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.module.RecognizeAbilityMessageInterface;
import com.huawei.hiassistant.platform.base.northinterface.recognize.BaseRecognizeListener;
import com.huawei.hiassistant.platform.base.util.KitLog;

/**
 * Hands the recognize ability's reports to the app's recognize listener (the one given to
 * VoiceKitSdk.initRecognizeEngine). Without a listener they are only logged.
 */
public class RecognizeAbilityCallback implements RecognizeAbilityMessageInterface.CallBack {
    private static final String TAG = "RecognizeAbilityCallback";

    /**
     * Static and volatile: a listener set on one thread is seen by callbacks on other threads, and
     * setting it again replaces it for all instances.
     */
    private static volatile BaseRecognizeListener recognizeListener;

    /**
     * Passing null stops forwarding; events are then dropped, except that errors are still logged.
     */
    public static void setRecognizeListener(BaseRecognizeListener listener) {
        recognizeListener = listener;
    }

    @Override
    public void onInit() {
        KitLog.debug(TAG, "onInit");
    }

    @Override
    public void onSpeechStart(Session session) {
        BaseRecognizeListener listener = recognizeListener;
        if (listener != null) {
            listener.onSpeechStart();
        }
    }

    @Override
    public void onSpeechEnd(Session session) {
        KitLog.debug(TAG, "onSpeechEnd");
    }

    @Override
    public void onPartialResult(VoiceKitMessage message) {
        BaseRecognizeListener listener = recognizeListener;
        if (listener != null) {
            listener.onPartialResult(message);
        }
    }

    @Override
    public void onResult(VoiceKitMessage message) {
        BaseRecognizeListener listener = recognizeListener;
        if (listener != null) {
            listener.onResult(message);
        }
    }

    @Override
    public void onVolumeGet(int volume) {
        BaseRecognizeListener listener = recognizeListener;
        if (listener != null) {
            listener.onVolumeGet(volume);
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Precondition: errorInfo must be non-null, as its code is read here even when no listener
        // is set.
        KitLog.error(TAG, "onError " + errorInfo.getErrorCode());
        BaseRecognizeListener listener = recognizeListener;
        if (listener != null) {
            listener.onError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        }
    }
}
