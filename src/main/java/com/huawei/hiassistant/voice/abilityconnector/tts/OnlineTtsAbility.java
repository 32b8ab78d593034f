/*
 * Fulfils the BaseTtsAbility contract without any engine. initEngine marks init finished and
 * reports ERROR_NO_ENGINE through onInit, and speak and tone-download requests report the same
 * code through the listener. Every status query except isInitFinish answers false. initFinish is
 * the only state: initEngine sets it and destroy clears it.
 */
package com.huawei.hiassistant.voice.abilityconnector.tts;

import android.content.Context;
import android.content.Intent;

import com.huawei.hiassistant.platform.base.util.KitLog;

/**
 * Online text-to-speech. The online TTS server is not reachable from this device: the engine
 * initialises as failed, and every speak request ends in onTtsError through the listener the
 * callers already handle.
 */
public class OnlineTtsAbility extends BaseTtsAbility {
    private static final String TAG = "OnlineTtsAbility";

    /**
     * The code passed to onInit, onTtsError and onDownloadTtsToneEngine.
     */
    private static final int ERROR_NO_ENGINE = -1;

    private final TtsListenerInterface listener;

    private boolean initFinish;

    /**
     * The context is not kept. A null listener is allowed and turns every callback into a no-op.
     */
    public OnlineTtsAbility(Context context, TtsListenerInterface listener) {
        this.listener = listener;
    }

    @Override
    void initEngine(Intent config) {
        super.initEngine(config);
        // Set before onInit fires, so a listener that calls isInitFinish inside onInit already
        // sees true, while isInitSuccess stays false.
        initFinish = true;
        KitLog.warn(TAG, "no online tts engine");
        if (listener != null) {
            listener.onInit(ERROR_NO_ENGINE);
        }
    }

    @Override
    void prepare() {
    }

    @Override
    void textToSpeak(String text, String utteranceId, Intent params) {
        if (listener != null) {
            // The error is reported synchronously on the calling thread and echoes the caller's
            // utteranceId, so the failure can be matched to its request. The text and params are
            // ignored.
            listener.onTtsError(ERROR_NO_ENGINE, "no online tts engine", utteranceId);
        }
    }

    @Override
    void cancel() {
    }

    @Override
    void destroy() {
        // After destroy, isInitFinish returns false until initEngine runs again.
        initFinish = false;
    }

    @Override
    boolean isSpeaking() {
        return false;
    }

    @Override
    boolean isInitFinish() {
        return initFinish;
    }

    @Override
    boolean isInitSuccess() {
        return false;
    }

    @Override
    boolean isTtsBind() {
        return false;
    }

    @Override
    void reBindTtsService() {
    }

    @Override
    void downloadTtsToneEngine(int[] services) {
        if (listener != null) {
            listener.onDownloadTtsToneEngine(ERROR_NO_ENGINE, "no online tts engine");
        }
    }

    @Override
    boolean isTtsToneEngineExist(int toneServiceType) {
        return false;
    }
}
