/*
 * Listens for the system broadcast sent when the status bar is clicked and passes each accepted
 * click to a Handler. Clicks within MIN_CLICK_INTERVAL_MS of the last click the handler accepted
 * are dropped. register and unregister are guarded by mRegistered, so repeated calls to either do
 * nothing. The registration passes one of two permission strings, chosen by
 * RomUtils.isBuildAtLeastMagic6.
 */
package com.huawei.browser.ui.component;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.framework.utils.BroadcastUtils;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * Receiver will receive broadcast send by system.
 */
public class ClickStatusBarReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "ClickStatusBarReceiver";

    static final String ACTION_CLICK_STATUSBAR = "com.huawei.intent.action.CLICK_STATUSBAR";

    private static final String PERMISSION_HUAWEI_CLICK_STATUSBAR =
            "huawei.permission." + "CLICK_STATUSBAR_BROADCAST";

    private static final String PERMISSION_HONOR_CLICK_STATUSBAR =
            "hihonor.permission." + "CLICK_STATUSBAR_BROADCAST";

    // A click within this interval after the last handled click is dropped.
    @VisibleForTesting
    static final long MIN_CLICK_INTERVAL_MS = 800L;

    /**
     * Time in ms of the last click the handler accepted. It starts at 0, so the first click always
     * passes the interval check.
     */
    @VisibleForTesting
    long mLastClickTime;

    /**
     * True between a register and the next unregister; both methods use it to skip repeated calls.
     */
    @VisibleForTesting
    boolean mRegistered = false;

    @NonNull
    private final Handler mHandler;

    /**
     * ClickStatusBarReceiver.
     *
     * @param handler other module handler
     */
    public ClickStatusBarReceiver(@NonNull Handler handler) {
        mHandler = handler;
    }


    @UiThread
    public void register(@NonNull Context context) {
        // Registering only once means a single unregister call is enough to remove the receiver.
        if (mRegistered) {
            return;
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CLICK_STATUSBAR);
        // Uses the hihonor permission when isBuildAtLeastMagic6 is true, otherwise the huawei
        // permission.
        BroadcastUtils.safeRegisterBroadcast(context, this, intentFilter,
            RomUtils.isBuildAtLeastMagic6() ? PERMISSION_HONOR_CLICK_STATUSBAR :
                PERMISSION_HUAWEI_CLICK_STATUSBAR, null);
        mRegistered = true;
    }

    @UiThread
    public void unregister(@NonNull Context context) {
        if (!mRegistered) {
            return;
        }
        BroadcastUtils.safeUnregisterBroadcast(context, this);
        mRegistered = false;
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            Logger.b(TAG, "mScrollToTopReceiver, intent is null!");
            return;
        }

        if (!ACTION_CLICK_STATUSBAR.equals(intent.getAction())) {
            // Should not arrive here, so just return is ok
            return;
        }

        // Example: a click handled at 10,000 ms followed by one at 10,800 gives a difference of
        // 800, which is not above the limit, so it is dropped; a click at 10,801 goes through.
        if (System.currentTimeMillis() - mLastClickTime <= MIN_CLICK_INTERVAL_MS) {
            Logger.p(TAG, "Interval of twice statusbar clicks less than scroll time.");
            return;
        }

        // Only a handled click starts a new interval.
        if (mHandler.handle(MIN_CLICK_INTERVAL_MS)) {
            mLastClickTime = System.currentTimeMillis();
        }

    }

    /**
     * Received handler.
     */
    public interface Handler {
        /**
         * Receives MIN_CLICK_INTERVAL_MS and returns whether it acted on the click. Returning
         * false leaves mLastClickTime unchanged, so the next click is not throttled.
         */
        boolean handle(long invalidTime);
    }

}
