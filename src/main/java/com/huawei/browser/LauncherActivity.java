/*
 * Launcher entry point that changes two base-class hooks. It decides whether an opening ad may be
 * pulled up, and it tags outgoing intents as coming from outside the app. In monkey test runs it
 * also makes the activity visible on start.
 */
package com.huawei.browser;

import android.app.ActivityManager;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.huawei.browser.ad.splashad.helper.SplashAdHelper;
import com.huawei.browser.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Launcher Activity
 */
public class LauncherActivity extends BaseLauncherActivity {
    private static final String LOG_TAG = "LauncherActivity";

    @Nullable
    @Override
    protected SplashAdHelper.PullUpParams getShouldShownOpenAdResult() {
        // No ad result is produced unless the application reports that it is running in the
        // background.
        if (!BrowserApplication.isRunningBackground()) {
            Logger.infoLog(LOG_TAG, "BrowserApplication.isRunningBackground is false");
            return null;
        }
        // The flag is true when the app has not left the foreground or the main activity has not
        // been created. The result and start type are then wrapped with a launcher-specific
        // pull-up key.
        SplashAdHelper.SplashResult splashResult = SplashAdHelper.checkShouldShowOpenAd(new SafeIntent(getIntent()),
                this, BrowserApplication.isNotLeftForeground() || !BrowserApplication.isMainActivityCreated());
        return new SplashAdHelper.PullUpParams(splashResult.getResult(), "launcher_pull_up_type", splashResult.getStartType());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Under an automated monkey run, the activity is made visible on start.
        if (ActivityManager.isUserAMonkey()) {
            Logger.infoLog(LOG_TAG, "monkey by user");
            setVisible(true);
        }
    }

    @Override
    protected void putExtraData(Intent intent) {
        // The marker extra is added before the base class adds its own data to the same intent.
        intent.putExtra("from_outside", true);
        super.putExtraData(intent);
    }
}
