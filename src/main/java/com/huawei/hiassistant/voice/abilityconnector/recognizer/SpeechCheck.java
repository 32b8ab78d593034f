/*
 * Detects speech from volume readings: an unbroken run of positive values of at least the
 * threshold marks speech. The threshold defaults to 15 and is taken from the SDK context key
 * volumeCheckThreshold. The listener is notified once, and readings are then ignored until start
 * is called again. startWithTimeout also arms a countdown whose listener fires if nothing resets
 * it first.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer;

import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.voice.common.util.CountDown;

/**
 * SpeechCheck
 *
 */
public class SpeechCheck {
    private static final String TAG = "SpeechCheck";

    private CountDown checkCountDown = new CountDown();
    private int volumeCount = 0;

    private volatile boolean checkStopped = false;
    private volatile boolean speechDetected = false;
    private int volumeThreshold = 15;
    private SpeechListener listener;

    /**
     * onSpeaking
     *
     */
    public interface SpeechListener {
        /**
         * onSpeaking
         *
         */
        void onSpeaking();
    }

    public void start() {
        // reset sets checkStopped to true, so it has to be set back to false afterwards.
        reset();
        checkStopped = false;
        volumeThreshold = (Integer) VoiceKitSdkContext.getInstance().get("volumeCheckThreshold", Integer.class)
            .orElse(15);
        KitLog.debug(TAG, "start volumeCheckThreshold = " + volumeThreshold);
    }

    public void onVolume(int volume) {
        if (speechDetected || checkStopped) {
            return;
        }

        // A zero or negative reading restarts the run. With a threshold of 15, fourteen positive
        // readings followed by 0 bring the count back to 0, while the fifteenth consecutive
        // positive reading triggers onSpeaking.
        if (volume > 0) {
            volumeCount++;
        } else {
            volumeCount = 0;
        }

        if (volumeCount >= volumeThreshold) {
            speechDetected = true;
            // reset clears speechDetected again, but it also sets checkStopped. That flag is what
            // blocks further readings, and reset also cancels the timeout countdown.
            reset();
            // Copied to a local so that a concurrent setSpeechListener(null) cannot null it
            // between the check and the call.
            SpeechListener speechListener = this.listener;
            if (speechListener != null) {
                speechListener.onSpeaking();
            }
        }
    }

    public void setSpeechListener(SpeechListener listener) {
        this.listener = listener;
    }

    public void startWithTimeout(CountDown.CountDownFinishListener finishListener, long time) {
        start();
        // Armed after start, because start calls reset, which cancels this countdown.
        checkCountDown.start(finishListener, time);
    }

    public void reset() {
        volumeCount = 0;
        speechDetected = false;
        checkStopped = true;
        checkCountDown.cancel();
    }
}
