/*
 * Implements RecognizeListener with bodies that only log the callback name, so callers can extend
 * it and override only the events they need. onHiaiAsrResult and onHiaiNluResult do nothing at
 * all.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer;

import com.huawei.hiassistant.platform.base.bean.ErrorInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.util.KitLog;

import java.util.Locale;

/**
 * default recognize listener that only logs the callbacks
 *
 */
public class DefaultRecognizeListener implements RecognizeListener {
    /**
     * Log entries appear under this tag rather than under the class name.
     */
    private static final String TAG = "BaseRecognizeListener";

    @Override
    public void onInit() {
        KitLog.debug(TAG, "onInit!!");
    }

    @Override
    public void onAsrWaiting(Session session) {
        KitLog.debug(TAG, "onAsrWaiting!!");
    }

    @Override
    public void onDmWaiting(Session session) {
        KitLog.debug(TAG, "onDmWaiting!!");
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // errorInfo is dereferenced, so a null argument throws; the log line has the form
        // "onError::code#message".
        KitLog.error(TAG,
            String.format(Locale.ROOT, "onError::%s#%s", errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    @Override
    public void onEventResult(VoiceKitMessage message) {
        KitLog.debug(TAG, "onEventResult!!");
    }

    @Override
    public void onResult(VoiceKitMessage message) {
        KitLog.debug(TAG, "onResult!!");
    }

    @Override
    public void onVolumeGet(int value) {
        // The volume value itself is not logged.
        KitLog.debug(TAG, "onVolumeGet!!");
    }

    @Override
    public void onRestartVolumeDetection(Session session) {
        KitLog.debug(TAG, "onRestartVolumeDetection!!");
    }

    @Override
    public void onSpeechEnd(Session session) {
        // Speech start and end are logged at info level; the other callbacks log at debug level.
        KitLog.info(TAG, "onSpeechEnd!!");
    }

    @Override
    public void onSpeechStart(Session session) {
        KitLog.info(TAG, "onSpeechStart!!");
    }

    @Override
    public void onPartialResult(VoiceKitMessage message) {
        KitLog.debug(TAG, "onPartialResult!!");
    }

    /**
     * The result is discarded without any log entry.
     */
    @Override
    public void onHiaiAsrResult(Session session, String asrResult) {

    }

    @Override
    public void onHiaiNluResult(String nluResult) {

    }

    @Override
    public void onHiaiNluNoIntentsResult(String asrResult) {
        KitLog.debug(TAG, "onHiaiNluNoIntentsResult!!");
    }

    @Override
    public void onUploadWakeupResult(int code) {
        KitLog.debug(TAG, "onUploadWakeupResult!!");
    }
}
