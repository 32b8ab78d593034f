/*
 * Tracks where the current splash ad or spiritual eyes display is in its lifecycle, using loader
 * callbacks to move one shared state value. Callers register the listener from getListener() and
 * then poll isActive() or isAdLoaded(); finish() marks the tracker done.
 */
package com.huawei.browser.ad.splashad.state;

import androidx.annotation.NonNull;

import com.huawei.browser.ad.splashad.api.SplashAdLoadListener;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 开屏广告状态追踪
 */
public class SplashAdStateTracker {
    public static final int STATE_IDLE = 0;
    public static final int STATE_AD_PREPARING = 1;
    public static final int STATE_SPIRITUAL_PREPARING = 2;
    public static final int STATE_AD_LOADED = 3;
    public static final int STATE_SPIRITUAL_SHOWING = 4;
    public static final int STATE_FINISHED = 5;

    /**
     * States that count as active: the preparing, loaded and showing states 1 to 4; idle (0) and
     * finished (5) are left out. The set is filled once in the constructor and only read after
     * that.
     */
    private final Set<Integer> activeStates = new HashSet<>();
    /**
     * An AtomicInteger, so the latest value is visible to both callbacks and polling callers; each
     * callback simply overwrites it without checking the previous state.
     */
    private final AtomicInteger state = new AtomicInteger(STATE_IDLE);
    /**
     * Failures, timeouts and dismissals of either ad kind return the state to idle. For example,
     * onAdPrepare sets 1 (active), onAdLoaded sets 3 (loaded), and onAdDismissed brings it back to
     * 0 (inactive).
     */
    private final SplashAdLoadListener listener = new SplashAdLoadListener() {

        @Override
        public void onAdDismissed() {
            state.set(STATE_IDLE);
        }

        @Override
        public void onAdLoadFailed(int errorCode) {
            state.set(STATE_IDLE);
        }

        @Override
        public void onAdLoaded() {
            state.set(STATE_AD_LOADED);
        }

        @Override
        public void onAdPrepare() {
            state.set(STATE_AD_PREPARING);
        }

        @Override
        public void onTimeout() {
            state.set(STATE_IDLE);
        }

        // The wait timeout, clicks, show reports and onAdShowed leave the state unchanged.
        @Override
        public void onWaitTimeout() {
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdShowReport(Map<String, String> map) {
        }

        @Override
        public void onSpiritualEyesClick(String requestId) {
        }

        // The request ID is ignored, so events from any request move the same state.
        @Override
        public void onSpiritualEyesDismiss(String requestId) {
            state.set(STATE_IDLE);
        }

        @Override
        public void onSpiritualEyesFail(String requestId, int errorCode) {
            state.set(STATE_IDLE);
        }

        @Override
        public void onSpiritualEyesPrepare(String requestId) {
            state.set(STATE_SPIRITUAL_PREPARING);
        }

        @Override
        public void onSpiritualEyesShow(String requestId) {
            state.set(STATE_SPIRITUAL_SHOWING);
        }

        @Override
        public void onSpiritualEyesTimeout() {
            state.set(STATE_IDLE);
        }

        @Override
        public void onAdShowed() {

        }
    };

    public SplashAdStateTracker() {
        activeStates.add(STATE_AD_PREPARING);
        activeStates.add(STATE_SPIRITUAL_PREPARING);
        activeStates.add(STATE_AD_LOADED);
        activeStates.add(STATE_SPIRITUAL_SHOWING);
    }

    @NonNull
    public SplashAdLoadListener getListener() {
        return listener;
    }

    public boolean isActive() {
        return activeStates.contains(state.get());
    }

    public boolean isAdLoaded() {
        return state.get() == STATE_AD_LOADED;
    }

    /**
     * Sets state 5, which isActive() treats as inactive; a later callback such as onAdPrepare
     * still overwrites it.
     */
    public void finish() {
        state.set(STATE_FINISHED);
    }
}
