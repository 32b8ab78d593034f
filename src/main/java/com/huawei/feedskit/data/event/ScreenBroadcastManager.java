/*
 * Forwards the system screen-on and screen-off broadcasts to a HandleScreenBroadcast callback. The
 * constructor fills the intent filter with both actions. registerScreenBroadcastAction attaches
 * the receiver to the application context, and unRegisterScreenBroadcastAction detaches it. A
 * boolean flag makes repeated calls to either method no-ops, so the receiver is not registered or
 * unregistered twice in a row.
 */
package com.huawei.feedskit.data.event;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.framework.utils.BroadcastUtils;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * 屏幕开关广播
 *
 */
public class ScreenBroadcastManager {
    private static final String TAG = "ScreenBroadcastManager";
    /**
     * May be null; the receiver then drops every broadcast before looking at its action.
     */
    private HandleScreenBroadcast mScreenBroadcastHandle;
    private boolean mHasRegisterScreenBroadcast;

    /**
     * Actions other than the two screen actions are ignored, and a null action is logged as an
     * error and skipped.
     */
    private SafeBroadcastReceiver mScreenBroadcastReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (mScreenBroadcastHandle == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                Logger.e(TAG, "onReceiveMsg: action is null.");
                return;
            }

            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                mScreenBroadcastHandle.doScreenOff();
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                mScreenBroadcastHandle.doScreenOn();
            }
        }
    };

    /**
     * Filled in the constructor, so it already holds both actions before any register call uses
     * it.
     */
    private IntentFilter mIntentFilter = new IntentFilter();

    public ScreenBroadcastManager(HandleScreenBroadcast screenBroadcastHandle) {
        mIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        mIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mScreenBroadcastHandle = screenBroadcastHandle;
    }

    /**
     * register screen broadcast receivers such as screen on and off.
     */
    public void registerScreenBroadcastAction() {
        // Keeps a second call from registering the same receiver again while it is still attached.
        if (mHasRegisterScreenBroadcast) {
            return;
        }
        BroadcastUtils.safeRegisterBroadcast(ContextUtils.getApplicationContext(),
                mScreenBroadcastReceiver, mIntentFilter);
        // Set only after the register call returns; if that call throws, the flag stays false.
        mHasRegisterScreenBroadcast = true;
    }

    /**
     * unregister screen broadcast receivers such as screen on and off.
     */
    public void unRegisterScreenBroadcastAction() {
        // Returns unless a register call has completed, so the receiver is only unregistered after
        // it was registered.
        if (!mHasRegisterScreenBroadcast) {
            return;
        }
        BroadcastUtils.safeUnregisterBroadcast(ContextUtils.getApplicationContext(), mScreenBroadcastReceiver);
        mHasRegisterScreenBroadcast = false;
    }

    /**
     * handle the screen on and off broadcast.
     *
     */
    public interface HandleScreenBroadcast {
        /**
         * Do screen on.
         */
        void doScreenOn();

        /**
         * Do screen off.
         */
        void doScreenOff();
    }
}
