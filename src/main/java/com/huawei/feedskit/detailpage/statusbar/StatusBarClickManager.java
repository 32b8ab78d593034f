/*
 * Turns the system's status-bar-click broadcast into StatusBarClickListener callbacks, throttled
 * so that a click within 800 ms of the last dispatched one is dropped. The constructor builds the
 * receiver once. enableStatusBarClick registers it on the application context and
 * disableStatusBarClick unregisters it, and mHasRegisterClickStatusBarReceiver makes repeated
 * enable or disable calls do nothing. In cross-package builds enable returns before registering,
 * so no callbacks arrive there.
 */
package com.huawei.feedskit.detailpage.statusbar;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.framework.utils.BroadcastUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * 点击状态栏响应滚动监听器
 *
 */
public class StatusBarClickManager {
    /**
     * 状态栏点击后滚动置顶动画时长
     */
    public static final int VIEW_SCROLL_TOP_DURATION = 800;

    private static final String CLICK_STATUSBAR_ACTION = "com.huawei.intent.action.CLICK_STATUSBAR";

    private static final String TAG = "StatusBarClickManager";

    private static final String HW_CLICK_STATUSBAR_PERMISSION =
            "huawei.permission.CLICK_STATUSBAR_BROADCAST";

    // click status bar permission used on Magic 6 and later
    private static final String MAGIC_CLICK_STATUSBAR_PERMISSION =
            "hihonor.permission.CLICK_STATUSBAR_BROADCAST";

    /**
     * Set only after a registration call and cleared on unregister; it keeps the receiver from
     * being registered twice and from being unregistered when it was never registered.
     */
    private boolean mHasRegisterClickStatusBarReceiver;

    private SafeBroadcastReceiver mScrollToTopReceiver;

    /**
     * Starts at zero, so the first broadcast always passes the throttle, since the current epoch
     * time is far above 800.
     */
    private long mLastClickStatusBarScrollTime;

    public StatusBarClickManager(final StatusBarClickListener statusBarClickListener) {
        mScrollToTopReceiver = new SafeBroadcastReceiver() {
            @Override
            public void onReceiveMsg(Context context, Intent intent) {
                if (intent == null || intent.getAction() == null) {
                    Logger.d(TAG, "mScrollToTopReceiver, intent is null!");
                    return;
                }
                if (!CLICK_STATUSBAR_ACTION.equals(intent.getAction())) {
                    return;
                }
                // Example: a click at t=1000 dispatches and stores 1000; one at t=1500 differs by
                // 500, not over 800, and is dropped; one at t=1900 differs by 900 and dispatches.
                // Dropped clicks do not move the stored time.
                if (System.currentTimeMillis() - mLastClickStatusBarScrollTime
                        > VIEW_SCROLL_TOP_DURATION) {
                    if (statusBarClickListener != null) {
                        statusBarClickListener.onStatusBarClick();
                    }
                    // Updated after every click that passes the throttle, even when the listener
                    // is null.
                    mLastClickStatusBarScrollTime = System.currentTimeMillis();
                } else {
                    Logger.i(TAG, "Interval of twice statusbar clicks less than scroll time.");
                }
            }
        };
    }

    private void registerClickStatusBarAction() {
        if (mHasRegisterClickStatusBarReceiver) {
            return;
        }
        IntentFilter clickStatusBarIntentFilter = new IntentFilter(CLICK_STATUSBAR_ACTION);
        // The sender permission depends on RomUtils.isBuildAtLeastMagic6, and it is passed to the
        // registration so that only senders holding it can deliver to this receiver.
        String permission = RomUtils.isBuildAtLeastMagic6()
                ? MAGIC_CLICK_STATUSBAR_PERMISSION
                : HW_CLICK_STATUSBAR_PERMISSION;
        // Registered on the application context, so it outlives any single activity until
        // disableStatusBarClick is called.
        BroadcastUtils.safeRegisterBroadcast(ContextUtils.getApplicationContext(),
                mScrollToTopReceiver, clickStatusBarIntentFilter, permission, null);

        mHasRegisterClickStatusBarReceiver = true;
    }

    private void unRegisterClickStatusBarAction() {
        if (mHasRegisterClickStatusBarReceiver) {
            try {
                ContextUtils.getApplicationContext().unregisterReceiver(mScrollToTopReceiver);
            } catch (IllegalArgumentException e) {
                Logger.w(TAG, "IllegalArgumentException on unRegisterClickStatusBarAction.");
            }
            mHasRegisterClickStatusBarReceiver = false;
        }
    }

    /**
     * 禁用状态栏响应滚动监听器
     */
    public void disableStatusBarClick() {
        Logger.i(TAG, "setClickStatusBarDisable");
        unRegisterClickStatusBarAction();
    }

    /**
     * 启用状态栏响应滚动监听器
     */
    public void enableStatusBarClick() {
        Logger.i(TAG, "setClickStatusBarEnable");
        // public version can not register statusBar receiver
        if (ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext())) {
            Logger.i(TAG, "public version, can not register statusBar receiver");
            return;
        }
        registerClickStatusBarAction();
    }

    /**
     * 状态栏点击监听器
     */
    public interface StatusBarClickListener {
        /**
         * 状态栏点击事件回调
         */
        void onStatusBarClick();
    }
}
