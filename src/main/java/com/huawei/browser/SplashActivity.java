/*
 * Shows a splash ad and then finishes, first starting a launcher shortcut activity when the launch
 * intent carries a shortcut action. loadSplashAd creates the ad container, the inner splash
 * binding and the ad manager, each only when it does not yet exist, then loads the ad. Every
 * manager callback leads to jumpToMain. The hasPaused flag makes that step act once: jumpToMain
 * and onStop both set it, and onRestart clears it and jumps straight away. finish turns off the
 * transition animation.
 */
package com.huawei.browser;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.splash.SplashAdFactory;

import com.huawei.browser.ad.splashad.api.SplashAdManager;
import com.huawei.browser.ad.splashad.config.SplashAdCallbacks;
import com.huawei.browser.ad.splashad.helper.SplashAdHelper;
import com.huawei.browser.ad.splashad.schema.StartType;
import com.huawei.browser.databinding.ActivitySplashBinding;
import com.huawei.browser.databinding.SplashAdContainerBinding;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Activity to show splash screen when starting up the browsers.
 *
 */
public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";

    @Nullable
    private SplashAdContainerBinding splashAdContainer;

    @Nullable
    private ActivitySplashBinding splashBinding;

    @Nullable
    private SplashAdManager splashAdManager;

    /**
     * Set by the first jumpToMain and by onStop; while true, further jumps are ignored. Only
     * onRestart clears it.
     */
    private boolean hasPaused = false;

    /**
     * The first caller wins: if the ad times out and is then dismissed, only the timeout forwards
     * the intent and finishes.
     */
    private void jumpToMain() {
        Logger.infoLog(TAG, "jump hasPaused: " + this.hasPaused);

        if (hasPaused) {
            return;
        }

        hasPaused = true;

        Logger.infoLog(TAG, "finish");
        Intent infoIntent = new SafeIntent(getIntent());
        String action = infoIntent.getAction();
        // The intent is forwarded only when its action is non-null, non-empty and a shortcut
        // action; otherwise the activity just finishes.
        if (action != null && !StringUtils.isEmpty(action) && LauncherShortcutActivity.isShortcutAction(action)) {
            LauncherShortcutActivity.startShortcutActivity(this, infoIntent, action);
        }
        finish();
    }

    /**
     * Each ad callback ignores its payload and takes the same single exit path.
     */
    private void onAdShowFinished(Void event) {
        jumpToMain();
    }

    private void onAdTimeout(Integer event) {
        jumpToMain();
    }

    private void onAdClosed(Void event) {
        jumpToMain();
    }

    private void onAdFailed(Void event) {
        jumpToMain();
    }

    private void onAdSkipped(Void event) {
        jumpToMain();
    }

    private void onAdDismissed(Void event) {
        jumpToMain();
    }

    /**
     * Passed to the manager as a supplier, so the manager reads whatever binding the field holds
     * when it asks.
     */
    private ActivitySplashBinding getSplashBinding() {
        return splashBinding;
    }

    private void loadSplashAd() {
        Logger.infoLog(TAG, "loadAd");

        // If the container cannot be inflated, the method returns before any binding or manager is
        // created, so no ad is loaded.
        if (splashAdContainer == null) {
            splashAdContainer = SplashAdHelper.inflateSplashAdContainer(this);
            if (splashAdContainer == null) {
                Logger.errorLog(TAG, "splash ad container is still null!");
                return;
            }
        }
        if (splashBinding == null) {
            // Inflates the splash layout attached into the container's shell view; content is
            // bound only when inflation returned a binding.
            splashBinding = DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.activity_splash, splashAdContainer.browserSplashShell,
                    true);

            if (splashBinding != null) {
                SplashAdHelper.bindSplashContent(this, splashBinding);
            }
        }

        // Built once. Each of the six callbacks maps to a handler that calls jumpToMain, so any
        // end state of the ad leaves the splash.
        if (splashAdManager == null) {
            SplashAdCallbacks splashAdCallbacks = new SplashAdCallbacks.SplashAdCallbacksBuilder()
                    .setOnAdDismissed(this::onAdShowFinished)
                    .setOnAdLoadFailed(this::onAdTimeout)
                    .setOnPauseFromAdClick(this::onAdClosed)
                    .setOnException(this::onAdFailed)
                    .setOnTimeout(this::onAdSkipped)
                    .setOnWaitTimeout(this::onAdDismissed)
                    .build();

            splashAdManager = SplashAdFactory
                    .createSplashAdManager(this, this::getSplashBinding, StartType.HOT_START, splashAdCallbacks, null);
        }

        // Runs on every call, even when the manager already existed.
        splashAdManager.loadAd();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero enter and exit animations make the splash disappear without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadSplashAd();
    }

    @Override
    protected void onRestart() {
        Logger.infoLog(TAG, "onRestart.");
        super.onRestart();
        // Returning to a stopped splash clears the flag and leaves at once instead of waiting for
        // the ad again.
        hasPaused = false;
        jumpToMain();
    }

    @Override
    protected void onStop() {
        Logger.infoLog(TAG, "onStop.");
        // Set before the superclass call, so ad callbacks that arrive while the activity is
        // stopped do not finish it.
        hasPaused = true;
        super.onStop();
    }
}
