package com.huawei.browser.speechrecognize;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

/**
 * Speech recognize listener.
 *
 */
public interface SpeechRecognizeListener {
    /**
     * Speech begin then callback.
     */
    void onStartingOfSpeech();

    /**
     * Speech volume changed callback.
     *
     * @param lv the change volume percent.
     */
    @WorkerThread
    void onVoiceDataReceived(double lv);

    /**
     * Recognizing results callback.
     * <p>
     * showing the recognizing results in real-time.
     *
     * @param partialResults results.
     */
    void onRecognizingResults(String partialResults);

    /**
     * Speech recognized final result callback.
     * <p>
     * showing final results.
     *
     * @param results final results.
     */
    void onResults(@Nullable String results);

    /**
     * Speech recognize occursed unexpected error callback.
     * <p>
     * stop then showing error.
     *
     * @param status error code.
     */
    void onError(int status, int engineId);

    /**
     * API use state changed callback.
     * <p>
     * showing warning UI.
     *
     * @param state state.
     */
    void onState(int state);

    /**
     * API user call onStartListeningCalled.
     * <p>
     * showing speech recognize panel.
     */
    void onStartListening();
}
