/*
 * Wraps the ML SDK's streaming speech recognizer behind VoiceAsrInterface. startRecognizing sets
 * up the API key once per instance, attaches the inner listener and builds the recognize intent.
 * It then starts recognition at once or, while the keyboard is shown, parks the start until
 * tryStartRecognizingOnKeyboardHidden is called. The inner listener forwards each recognizer
 * callback to whichever SpeechRecognizeListener is registered at that moment, turning raw audio
 * energy into a smoothed volume through VolumeCalculator. A final result is handed on, and then
 * the recognizer is destroyed on the UI thread.
 */
package com.huawei.browser.speechrecognize.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.browser.log.Logger;
import com.huawei.browser.speechrecognize.SpeechRecognizeListener;
import com.huawei.browser.speechrecognize.VoiceAsrInterface;
import com.huawei.browser.speechrecognize.VoiceParamsInterface;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hms.mlsdk.asr.MLAsrListener;
import com.huawei.hms.mlsdk.asr.MLAsrRecognizer;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

public class MlAsrImpl implements VoiceAsrInterface {
    private static final String TAG = "VoiceAsrImpl";

    @NonNull
    private final MLAsrRecognizer recognizer;

    @NonNull
    private final MLAsrListener asrListener;

    @NonNull
    private VoiceParamsInterface paramsHelper;

    @Nullable
    private SafeIntent recognizeIntent;

    @Nullable
    SpeechRecognizeListener listener;

    /**
     * Flipped by the first initApiKey call, so later starts on this instance skip the SDK setup.
     */
    private volatile AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * True when a start was deferred because the keyboard was showing; recognizeIntent then holds
     * the intent to start with.
     */
    private boolean isPendingRecognize;

    public MlAsrImpl(@NonNull Context context, @NonNull VoiceParamsInterface paramsHelper) {
        // The recognizer is created once per instance, while the listener is attached again on
        // each start.
        recognizer = MLAsrRecognizer.createAsrRecognizer(context);
        asrListener = new MlAsrListenerImpl();
        this.paramsHelper = paramsHelper;
    }

    @Override
    @UiThread
    public void destroy() {
        Logger.p(TAG, "destroy");
        // Posts the teardown to the UI thread instead of running it inline, so a call from a
        // recognizer callback such as onResults also ends up there.
        ThreadUtils.runOnUiThread(this::destroyRecognizer);
    }

    @Override
    @NonNull
    public VoiceParamsInterface getVoiceParams() {
        return paramsHelper;
    }

    @Override
    public void registerSpeechRecognizeListener(@NonNull SpeechRecognizeListener listener) {
        this.listener = listener;
    }

    @Override
    public void startRecognizing(@NonNull String language, long vadEnd, final boolean isKeyboardShown, Action0 successAction) {
        Logger.p(TAG, "startRecognizing: language is " + language + ", endVoiceInputWaitTime is "
                + vadEnd + ", isKeyboardShown is " + isKeyboardShown);
        // Runs before the recognizer starts so the API key is in place; after the first call it
        // returns at once.
        initApiKey();
        recognizer.setAsrListener(asrListener);
        // 创建Asr识别Intent
        recognizeIntent = new SafeIntent(new Intent("com.huawei.hms.mlsdk.action.RECOGNIZE_SPEECH"));
        recognizeIntent.putExtra("LANGUAGE", language)
                .putExtra("FEATURE", 11);
        // With the keyboard up, the start is only recorded. successAction below runs in both
        // branches, so the caller hears of success before a deferred recognition has begun.
        if (isKeyboardShown) {
            isPendingRecognize = true;
        } else {
            recognizer.startRecognizing(recognizeIntent);
            isPendingRecognize = false;
        }
        if (successAction != null) {
            successAction.call();
        }
    }

    @Override
    public void tryStartRecognizingOnKeyboardHidden() {
        // Does nothing unless a start was deferred; clearing the flag turns a second call into a
        // no-op.
        if (isPendingRecognize) {
            Logger.p(TAG, "startRecognizingOnKeyboardHidden");
            recognizer.startRecognizing(recognizeIntent);
            isPendingRecognize = false;
        }
    }

    @Override
    public void unRegisterSpeechRecognizeListener(@Nullable SpeechRecognizeListener listener) {
        // Clears the listener whatever argument is passed, including null or a different listener.
        this.listener = null;
    }

    private void initApiKey() {
        // compareAndSet flips the flag only for the first caller, so the setup below runs at most
        // once per instance even if two starts overlap.
        if (!initialized.compareAndSet(false, true)) {
            return;
        }

        Logger.p(TAG, "initApiKey");
        // The connect instance is initialized with the application context only when none exists
        // yet.
        if (AGConnectInstance.getInstance() == null) {
            AGConnectInstance.initialize(AppContextHolder.getAppContext());
        }
        MLApplication.getInstance().setApiKey("YOUR_ML_API_KEY");
    }

    private void destroyRecognizer() {
        recognizer.destroy();
    }

    private class MlAsrListenerImpl implements MLAsrListener {
        @Override
        public void onStartingOfSpeech() {
            Logger.p(TAG, "onStartingOfSpeech");
            // Each callback reads the listener field anew, so registering or unregistering takes
            // effect on the next event; with no listener the event is dropped.
            Optional.ofNullable(listener).ifPresent(SpeechRecognizeListener::onStartingOfSpeech);
        }

        @Override
        @WorkerThread
        public void onVoiceDataReceived(byte[] data, float energy, Bundle bundle) {
            // Takes the fourth root of the energy and divides it by ENERGY_SCALE (about 5.27)
            // before smoothing. For example, energy 10000 gives 10, then about 1.90, which is
            // clamped to 2 and smooths to about 0.09.
            double volume = VolumeCalculator.normalizeEnergy(Math.sqrt(Math.sqrt(energy)) / VolumeCalculator.ENERGY_SCALE);
            Optional.ofNullable(listener).ifPresent(listener -> listener.onVoiceDataReceived((float) volume));
        }

        @Override
        public void onState(int state, Bundle params) {
            Logger.p(TAG, "onState, state: " + state);
            Optional.ofNullable(listener).ifPresent(listener -> listener.onState(state));
        }

        @Override
        public void onRecognizingResults(Bundle partialResults) {
            if (partialResults == null) {
                Logger.u(TAG, "recognizing partialResults is null");
                return;
            }
            // A missing results_recognizing key passes null text to the listener; the length log
            // reports 0 for it.
            String voiceResult = partialResults.getString("results_recognizing");
            Logger.p(TAG, "recognizing result length: " + (voiceResult == null ? 0 : voiceResult.length()));
            if (Logger.s()) {
                Logger.b(TAG, "recognizing result: " + voiceResult);
            }
            Optional.ofNullable(listener).ifPresent(datalistener -> datalistener.onRecognizingResults(voiceResult));
        }

        @Override
        public void onResults(Bundle results) {
            if (results == null) {
                Logger.u(TAG, "recognize results is null");
                return;
            }
            String voiceResult = results.getString("results_recognized");
            Logger.p(TAG, "voiceResult length: " + (voiceResult == null ? 0 : voiceResult.length()));
            if (Logger.s()) {
                Logger.b(TAG, "voiceResult is: " + voiceResult);
            }
            Optional.ofNullable(listener).ifPresent(recListener -> recListener.onResults(voiceResult));
            // Runs only after the final text has been delivered; destroy posts the recognizer
            // teardown to the UI thread.
            destroy();
        }

        @Override
        public void onError(int error, String errorMessage) {
            Logger.p(TAG, "onError, error: " + error + ", errorMessage: " + errorMessage);
            // The SDK error message is only logged; the listener gets the error code with 0 as its
            // second argument.
            Optional.ofNullable(listener).ifPresent(recListener -> recListener.onError(error, 0));
        }

        @Override
        public void onStartListening() {
            Logger.p(TAG, "onStartListening");
            Optional.ofNullable(listener).ifPresent(SpeechRecognizeListener::onStartListening);
        }
    }

    // 计算PCM音频的声音能量，并平滑噪声
    static class VolumeCalculator {
        private static final int MIN_ENERGY = 2;

        private static final int MAX_ENERGY = 120;

        private static final int REFERENCE_POWER = 34000;

        private static final int REFERENCE_DIVISOR = 35;

        /**
         * Works out to about 184.4 / 35 ≈ 5.27.
         */
        private static final double ENERGY_SCALE = Math.sqrt(REFERENCE_POWER) / REFERENCE_DIVISOR;

        /**
         * 声音平滑算法
         *
         * @param energy 待平滑的声音大小
         * @return 平滑后的声音大小
         */
        private static double normalizeEnergy(double energy) {
            // Clamps the input to [2, 120] and then computes 5.5·x·e^(-0.925x/120)/120, which
            // rises across that whole range: 2 maps to about 0.090 and 120 to about 2.18.
            double tmp = energy;
            if (tmp < MIN_ENERGY) {
                tmp = MIN_ENERGY;
            }
            if (tmp > MAX_ENERGY) {
                tmp = MAX_ENERGY;
            }

            // 平滑处理
            tmp = 5.5 * tmp * Math.pow(Math.E, -0.925f * tmp / MAX_ENERGY) / MAX_ENERGY;

            return tmp;
        }
    }
}
