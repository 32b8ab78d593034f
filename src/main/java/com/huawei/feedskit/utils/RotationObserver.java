/*
 * Forwards changes of the system auto-rotate setting to a Handler. After startObserver registers
 * for ACCELEROMETER_ROTATION, each change reads the current value and sends
 * MSG_ACCELEROMETER_ROTATION with the value boxed as an Integer in obj. stopObserver unregisters,
 * and until it runs, messages keep arriving.
 */
package com.huawei.feedskit.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.huawei.feedskit.data.log.Logger;

public class RotationObserver extends ContentObserver {
    private static final String TAG = "RotationObserver";

    public static final int MSG_ACCELEROMETER_ROTATION = 1;

    /**
     * These match the values of Settings.System.ACCELEROMETER_ROTATION, for comparing against the
     * message's obj.
     */
    public static final int ACCELEROMETER_ROTATION_DISABLE = 0;

    public static final int ACCELEROMETER_ROTATION_ENABLE = 1;

    private ContentResolver mResolver;

    private Handler mHandler;

    public RotationObserver(Context context, Handler handler) {
        // Passing the handler to super makes onChange run on that handler's thread.
        super(handler);
        mResolver = context.getContentResolver();
        mHandler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        int rotation;
        try {
            rotation = Settings.System.getInt(mResolver, Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            Logger.e(TAG, "Get ACCELEROMETER_ROTATION error.");
            // Without a readable value no message is sent.
            return;
        }

        mHandler.obtainMessage(MSG_ACCELEROMETER_ROTATION, rotation).sendToTarget();
    }

    public void startObserver() {
        mResolver.registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
    }

    public void stopObserver() {
        mResolver.unregisterContentObserver(this);
    }
}
