package com.huawei.browser.ntp;

import android.app.Activity;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.BrowserMainActivity;
import com.huawei.feedskit.download.autoopen.AutoOpenStateCallback;

/**
 * Tells the news feed SDK where the user is, so an app it downloaded opens by itself only while
 * the user stays in the news feed.
 */
public final class AutoOpenHelper {
    private AutoOpenHelper() {
    }

    /**
     * Answers from the browser main activity in front; any other activity in front is neither
     * state.
     */
    public static class AutoOpenBrowserStateCallback implements AutoOpenStateCallback {
        @Override
        public boolean inNewsFeedChannelState() {
            Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
            if (!(activity instanceof BrowserMainActivity)) {
                return false;
            }
            BrowserMainActivity mainActivity = (BrowserMainActivity) activity;
            return mainActivity.isHomeFullyVisible() && mainActivity.isNewsFeedChannelShowing();
        }

        @Override
        public boolean inNewsFeedDetailState() {
            Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
            return activity instanceof BrowserMainActivity
                    && ((BrowserMainActivity) activity).isHomeNewsFeedReady();
        }
    }
}
