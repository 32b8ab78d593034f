/*
 * Holds startup Runnables back while a splash ad is involved and releases them in one batch. Tasks
 * queue through addDelayTask and are run and dropped by executeTask. executeTask fires on ad
 * finish, 10 seconds after a click, or on the activity's onNewIntent or onRestart while the status
 * listener is attached. handleAdLoad attaches that listener and handleAdFinish detaches it; the
 * atomic flags record click and load state for callers.
 */
package com.huawei.browser.init;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.annotation.VisibleForTesting;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.runner.OneShotRunner;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 点击广告进入Activity时，启动任务控制
 *
 */
public class SplashAdClickStartupControllerImpl implements SplashAdClickStartupController {
    private static final String TAG = "SplashAdClickStartupControllerImpl";

    /**
     * 10000 ms, so a click releases the queued tasks 10 seconds later even if the ad never reports
     * finishing.
     */
    private static final long AD_CLICK_TIMEOUT_MS = 10000L;

    private final AtomicBoolean adClicked = new AtomicBoolean(false);

    private final AtomicBoolean adFinished = new AtomicBoolean(false);

    private final AtomicBoolean adLoaded = new AtomicBoolean(false);

    private final List<OneShotRunner> delayTasks = new ArrayList<>();

    @Nullable
    private BaseActivity activity;

    @VisibleForTesting
    public SplashAdClickStartupControllerImpl() {

    }

    public SplashAdClickStartupControllerImpl(@NonNull BaseActivity activity) {
        this.activity = activity;
    }

    private final BaseActivity.OnActivityStatusListener activityStatusListener =
            new BaseActivity.OnActivityStatusListener() {
                /**
                 * 当新Intent到来时，执行延迟任务
                 * @param intent 新的Intent
                 */
                @Override
                public void onNewIntent(Intent intent) {
                    executeTask();
                }

                /**
                 * 当回到前台时，执行延迟任务
                 */
                @Override
                public void onRestart() {
                    executeTask();
                }
            };

    private void unregisterStatusListener(BaseActivity baseActivity) {
        baseActivity.removeStatusListener(activityStatusListener);
    }

    private void registerStatusListener(BaseActivity baseActivity) {
        baseActivity.addStatusListener(activityStatusListener);
    }

    @Override
    public void addDelayTask(Runnable runnable) {
        // Tasks added after executeTask has emptied the list wait for the next trigger.
        delayTasks.add(new OneShotRunner(runnable));
    }

    @Override
    public void executeTask() {
        Logger.infoLog(TAG, "executeTaskImmediately");
        if (ListUtil.isEmpty(delayTasks)) {
            return;
        }

        // Runs the tasks in insertion order, then clears the list, so a later trigger, such as the
        // click timeout firing after finish, finds it empty and returns early.
        delayTasks.forEach(OneShotRunner::run);
        delayTasks.clear();
    }

    @Override
    public void handleAdClick() {
        Logger.infoLog(TAG, "handleAdClicked");
        adClicked.set(true);
        ThreadUtils.postOnUiThreadDelayed(this::executeTask, AD_CLICK_TIMEOUT_MS);
    }

    @Override
    public void handleAdFinish() {
        adFinished.set(true);
        // Finishing resets the click and load flags, so isAdClicked and isAdLoaded report false
        // afterwards.
        adClicked.set(false);
        adLoaded.set(false);
        executeTask();

        Optional.ofNullable(activity).ifPresent(this::unregisterStatusListener);
    }

    @Override
    public void handleAdLoad() {
        Logger.infoLog(TAG, "handleAdLoad");
        adLoaded.set(true);

        Optional.ofNullable(activity).ifPresent(this::registerStatusListener);
    }

    @Override
    public boolean isAdClicked() {
        boolean isClicked = adClicked.get();
        Logger.infoLog(TAG, "adClicked: " + isClicked);
        return isClicked;
    }

    @Override
    public boolean isAdLoaded() {
        boolean isLoaded = adLoaded.get();
        Logger.infoLog(TAG, "adLoaded: " + isLoaded);
        return isLoaded;
    }
}
