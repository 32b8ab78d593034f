/*
 * Holds at most one intent to launch once the user unlocks the device. setPendingIntent stores it,
 * registers for ACTION_USER_PRESENT and starts a 10-second timeout. The timeout, an unlock or a
 * null argument clears the intent and unregisters the receiver. A new intent replaces the old one
 * and restarts the timeout.
 */
package com.huawei.browser;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.framework.utils.BroadcastUtils;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * 延迟解锁意图
 * 监听解锁广播，解锁后启动暂存的意图，超时后丢弃。
 */
public class DelayedScreenLockIntentHandler extends SafeBroadcastReceiver {
    private static final String TAG = "DelayedScreenLockIntentHandler";

    private static final int DELAY_MILLIS = 10000;

    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds this
     * object.
     */
    private final Handler handler = new Handler();

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            setPendingIntent(null);
        }
    };

    @Nullable
    private Intent pendingIntent;

    /**
     * Keeps register and unregister from running twice in a row.
     */
    private boolean isRegistered;

    private void register() {
        if (isRegistered) {
            return;
        }
        BroadcastUtils.safeRegisterBroadcast(AppContextHolder.getAppContext(),
                this,
                new IntentFilter(Intent.ACTION_USER_PRESENT));
        isRegistered = true;
    }

    private void unregister() {
        if (!isRegistered) {
            return;
        }
        AppContextHolder.getAppContext().unregisterReceiver(this);
        isRegistered = false;
    }

    /**
     * Cancels the running timeout first, so each non-null call gets a full 10000 ms window.
     */
    public void setPendingIntent(@Nullable final Intent intent) {
        handler.removeCallbacks(timeoutRunnable);
        if (intent == null) {
            unregister();
            pendingIntent = null;
        } else {
            pendingIntent = intent;
            register();
            handler.postDelayed(timeoutRunnable, DELAY_MILLIS);
        }
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        if (!TextUtils.equals(Intent.ACTION_USER_PRESENT, intent.getAction())) {
            return;
        }

        // If the launch fails, the error is logged and the intent is still dropped.
        if (pendingIntent != null) {
            try {
                context.startActivity(pendingIntent);
            } catch (Exception e) {
                Logger.error(TAG, "startActivity got exception");
            }
            setPendingIntent(null);
        }
    }
}
