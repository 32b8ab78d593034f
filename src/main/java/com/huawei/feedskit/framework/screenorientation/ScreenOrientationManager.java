/*
 * Turns device orientation angles into OrientationStatus values and tells the registered listeners
 * when the status changes, but only while system auto-rotate is on. addListener starts a
 * RotationObserver on the UI thread and also reads the setting at once. Later changes to the
 * setting reach RotationHandler, which calls updateScreenOrientation(int). That method creates an
 * OrientationEventListener when the value is 1 and tears it down otherwise. Sensor angles flow
 * through orientationChanged, which drops repeated statuses and STATUS_NONE. When the last
 * listener is removed, everything is torn down, and currentScreenStatus is reset so that the next
 * valid reading is reported.
 */
package com.huawei.feedskit.framework.screenorientation;

import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.OrientationEventListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The util class to handle the screen orientation.
 */
public class ScreenOrientationManager {
    private static final int MAX_ORIENTATION = 360;
    private static final int MIN_ORIENTATION = 0;
    private static final int HORIZONTAL_MIN_LEFT_ORIENTATION = 255;
    private static final int HORIZONTAL_MAX_RIGHT_ORIENTATION = 105;
    private static final int VERTICAL_MAX_ORIENTATION = 345;
    private static final int VERTICAL_MIN_ORIENTATION = 15;
    private static final int HORIZONTAL_MIN_RIGHT_ORIENTATION = 75;
    private static final int HORIZONTAL_MAX_LEFT_ORIENTATION = 285;

    private static final String TAG = "ScreenOrientationManager";

    private static final ScreenOrientationManager INSTANCE = new ScreenOrientationManager();
    @Nullable
    private OrientationEventListener orientationEventListener;
    /**
     * The last status sent to the listeners; it starts as STATUS_NONE and is reset to it whenever
     * listening is disabled.
     */
    private OrientationStatus currentScreenStatus = OrientationStatus.STATUS_NONE;
    @NonNull
    private final List<OrientationChangeListener> changeListenerList = new CopyOnWriteArrayList<>();
    @Nullable
    private RotationObserver rotationObserver;

    /**
     * Created inside the runnable given to ThreadUtils.runOnUiThread, so the no-argument Handler
     * constructor binds it to the looper of the thread that runs that runnable.
     */
    private RotationHandler mRotationHandler;

    private ScreenOrientationManager() {
    }

    /**
     * Return instance of this class.
     *
     * @return instance of this class.
     */
    public static ScreenOrientationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Get {@link OrientationStatus} by orientation angle.
     *
     * @param angle The orientation angle.
     * @return {@link OrientationStatus}
     */
    @NonNull
    public static OrientationStatus getScreenStatus(int angle) {
        // If the angle is unknown or outside 0..360, the result is STATUS_NONE. Otherwise the
        // ranges are: 345..360 and 0..15 give vertical, 75..105 give right, and 255..285 give
        // left; the gaps between them give STATUS_NONE. For example, 90 gives right, 270 gives
        // left, 350 gives vertical, and 50 gives none.
        if (angle == OrientationEventListener.ORIENTATION_UNKNOWN) {
            Logger.i(TAG, "unknown orientation.");
            return OrientationStatus.STATUS_NONE;
        }

        if (angle > MAX_ORIENTATION || angle < MIN_ORIENTATION) {
            return OrientationStatus.STATUS_NONE;
        }

        if (angle >= VERTICAL_MAX_ORIENTATION || angle <= VERTICAL_MIN_ORIENTATION) {
            return OrientationStatus.STATUS_VERTICAL;
        } else if (angle >= HORIZONTAL_MIN_RIGHT_ORIENTATION && angle <= HORIZONTAL_MAX_RIGHT_ORIENTATION) {
            return OrientationStatus.STATUS_HORIZONTAL_RIGHT;
        } else if (angle >= HORIZONTAL_MIN_LEFT_ORIENTATION && angle <= HORIZONTAL_MAX_LEFT_ORIENTATION) {
            return OrientationStatus.STATUS_HORIZONTAL_LEFT;
        }

        return OrientationStatus.STATUS_NONE;
    }

    /**
     * The null check is done before the posted runnable assigns rotationObserver. The setting is
     * also read straight away, so orientation listening can start without waiting for the setting
     * to change.
     */
    private void startObserver() {
        if (rotationObserver == null) {
            ThreadUtils.runOnUiThread(() -> {
                if (mRotationHandler == null) {
                    mRotationHandler = new RotationHandler(this);
                }
                rotationObserver = new RotationObserver(ContextUtils.getApplicationContext(), mRotationHandler);
                rotationObserver.startObserver();
            });
        }
        updateScreenOrientation();
    }

    private void updateScreenOrientation() {
        // If the setting cannot be read, the default is 0, which leads to disableObserver.
        int screenStatus = Settings.System.getInt(
                ContextUtils.getApplicationContext().getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0);

        updateScreenOrientation(screenStatus);
    }

    /**
     * Subscribe to listen to the screen orientation change.
     *
     * @param listener Callback while the orientation is changed.
     */
    public void addListener(@NonNull OrientationChangeListener listener) {
        Logger.i(TAG, "add orientation change listener.");
        changeListenerList.add(listener);
        startObserver();
    }

    /**
     * Called while the orientation is changed.
     *
     * @param angle changed angle.
     */
    public void orientationChanged(int angle) {
        OrientationStatus newScreenStatus = getScreenStatus(angle);

        // only trigger while the orientation is changed.
        if (newScreenStatus == currentScreenStatus) {
            return;
        }

        // Angles in the gaps between ranges are ignored, so the last real status is kept. For
        // example, going from right at 90 to 50 sends no callback; moving on to 10 then reports
        // vertical.
        if (newScreenStatus == OrientationStatus.STATUS_NONE) {
            return;
        }
        currentScreenStatus = newScreenStatus;

        Logger.i(TAG,"orientation changed.");
        for (OrientationChangeListener listener : changeListenerList) {
            listener.onOrientationChanged(currentScreenStatus);
        }
    }

    /**
     * Remove orientation change listener and disable listening to the screen orientation change if removed.
     *
     * @param listener Callback while the orientation is changed.
     */
    public void removeListener(@Nullable OrientationChangeListener listener) {
        Logger.i(TAG, "remove orientation change listener.");
        if (listener != null) {
            changeListenerList.remove(listener);
        }

        // Teardown only happens once no listeners are left; passing null still runs this check.
        if (!ListUtil.isEmpty(changeListenerList)) {
            return;
        }

        disableObserver();
    }


    private void disableObserver() {
        Logger.i(TAG, "disable orientation observer, change listener is empty: "
                + ListUtil.isEmpty(changeListenerList));
        // The reset means that, after listening is enabled again, the first valid status is
        // reported even if it equals the status seen before.
        currentScreenStatus = OrientationStatus.STATUS_NONE;
        // This method is also reached when auto-rotate is turned off while listeners remain. In
        // that case the RotationObserver stays registered, so that turning auto-rotate back on is
        // still noticed.
        if (rotationObserver != null && ListUtil.isEmpty(changeListenerList)) {
            rotationObserver.stopObserver();
            rotationObserver = null;
        }

        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
    }

    /**
     * Listener to listen the screen orientation change.
     */
    public interface OrientationChangeListener {
        /**
         * Callback while the orientation is changed.
         *
         * @param status Status related to screen orientation.
         */
        void onOrientationChanged(OrientationStatus status);
    }
    
    private void enableObserver() {
        Logger.i(TAG, "enable observer.");
        // A non-null listener means listening is already set up, so repeated "on" values from the
        // setting do not create a second sensor listener.
        if (orientationEventListener != null) {
            Logger.i(TAG, "observer already started.");
            return;
        }

        // The anonymous subclass passes each sensor angle to orientationChanged and keeps a
        // reference to this manager.
        orientationEventListener = new OrientationEventListener(ContextUtils.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int angle) {
                orientationChanged(angle);
            }
        };

        Logger.i(TAG, "start observer, can detect: " + orientationEventListener.canDetectOrientation());

        // determine if we can detect orientation and avoid to deal with unknown orientation
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        }
    }

    private void updateScreenOrientation(int screenStatus) {
        Logger.i(TAG, "set screen orientation, enable system rotation: " + screenStatus);
        // Only the value 1 enables listening; 0, or the fallback 0 from a failed parse, disables
        // it.
        if (screenStatus == RotationObserver.ACCELEROMETER_ROTATION_ENABLE) {
            enableObserver();
        } else {
            disableObserver();
        }
    }

    /**
     * Holds the manager only through a WeakReference and does nothing once that reference has been
     * cleared.
     */
    private static final class RotationHandler extends Handler {

        private final WeakReference<ScreenOrientationManager> mReference;

        private RotationHandler(ScreenOrientationManager manager) {
            mReference = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            ScreenOrientationManager orientationManager = mReference.get();
            if (orientationManager == null) {
                Logger.i(TAG, "handleMessage orientationManager is null.");
                return;
            }
            if (msg.what == RotationObserver.MSG_ACCELEROMETER_ROTATION) {
                // msg.obj is the Integer posted by RotationObserver. It is turned into a String
                // and parsed, with 0 (disable) used when parsing fails, for example when obj is
                // null and becomes "null".
                orientationManager.updateScreenOrientation(StringUtils.parseInt(String.valueOf(msg.obj),
                        RotationObserver.ACCELEROMETER_ROTATION_DISABLE));
            }
        }
    }
}
