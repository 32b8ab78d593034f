/*
 * Watches the system auto-rotate setting and passes its current value to a Handler. After
 * startObserver registers it, each change runs onChange, which reads ACCELEROMETER_ROTATION and
 * posts a MSG_ACCELEROMETER_ROTATION message. stopObserver unregisters it again.
 */
package com.huawei.feedskit.framework.screenorientation;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.huawei.hicloud.log.Logger;

/**
 * Rotation status observer.
 */
public class RotationObserver extends ContentObserver {
    /**
     * Message particular value to disable system rotation.
     */
    public static final int ACCELEROMETER_ROTATION_DISABLE = 0;
    /**
     * Message particular value to enable system rotation.
     */
    public static final int ACCELEROMETER_ROTATION_ENABLE = 1;
    /**
     * Message type.
     */
    public static final int MSG_ACCELEROMETER_ROTATION = 1;

    private static final String TAG = "RotationObserver";

    private ContentResolver mResolver;
    private Handler mHandler;

    /**
     * The same handler is given to the superclass, so onChange runs on that handler's thread, and
     * it is also the handler that receives the posted message.
     */
    public RotationObserver(Context context, Handler handler) {
        super(handler);
        mResolver = context.getContentResolver();
        mHandler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        int res;
        try {
            // 1 means auto-rotate is on and 0 means it is off; when the setting is missing,
            // nothing is posted.
            res = Settings.System.getInt(
                    mResolver, Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            Logger.e(TAG, "Get ACCELEROMETER_ROTATION error.");
            return;
        }
        // The value is boxed into msg.obj as an Integer rather than put in arg1, so the receiver
        // must read obj.
        mHandler.obtainMessage(MSG_ACCELEROMETER_ROTATION, res).sendToTarget();
    }

    /**
     * Start Observer.
     */
    public void startObserver() {
        // false for notifyForDescendants: only changes to this exact setting URI are reported.
        mResolver.registerContentObserver(Settings.System.getUriFor(
                        Settings.System.ACCELEROMETER_ROTATION),
                false,
                this);
    }

    /**
     * Stop Observer.
     */
    public void stopObserver() {
        mResolver.unregisterContentObserver(this);
    }
}
