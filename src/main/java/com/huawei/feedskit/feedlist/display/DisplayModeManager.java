/*
 * Keeps the app-wide night-mode flag in a lazily created singleton and passes each change on to
 * registered DisplayModeObserver instances. Observers join through addDisplayModeListener,
 * optionally receiving the current flag at once, and leave through removeDisplayModeListener.
 * notifyNightModeChanged stores the new flag and calls each observer in turn. destroy empties and
 * drops the list and clears the singleton; after that the old instance ignores add, remove and
 * notify calls, while the next getInstance call builds a fresh manager with night mode off.
 */
package com.huawei.feedskit.feedlist.display;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import androidx.annotation.Nullable;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.utils.NewsFeedDeviceUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DisplayModeManager {
    private static final String TAG = "DisplayModeManager";

    @Nullable
    private static volatile DisplayModeManager instance;

    /**
     * Copy-on-write list, so observers can add or remove themselves inside onNightModeChanged
     * while forEach walks a snapshot. Only destroy sets it to null, which is why each method that
     * uses it checks for null first.
     */
    @Nullable
    private List<DisplayModeObserver> mListeners = new CopyOnWriteArrayList<>();

    /**
     * Starts false, so an observer added with update before any notify call is told day mode.
     */
    private boolean mNightMode = false;

    private DisplayModeManager() {
        Logger.i(TAG, "DisplayModeManager init");
    }

    private static void destroyInstance() {
        instance = null;
    }

    /**
     * Creates the manager on first use, and again after destroy has cleared it.
     */
    public static DisplayModeManager getInstance() {
        if (instance == null) {
            instance = new DisplayModeManager();
        }
        return instance;
    }

    /**
     * 立即更新当前的状态到observer
     *
     * @param listener DisplayModeObserver 监听器
     */
    private void updateCurrentStateForObserver(DisplayModeObserver listener) {
        if (listener == null) {
            Logger.w(TAG, "updateCurrentStateForObserver, listener is null!");
            return;
        }

        listener.onNightModeChanged(this.mNightMode);
    }

    /**
     * 添加监听
     *
     * @param listener DisplayModeObserver
     */
    public void addDisplayModeListener(DisplayModeObserver listener) {
        addDisplayModeListener(listener, false);
    }

    /**
     * 销毁manager
     */
    public void destroy() {
        // Once the list is null, a repeat destroy on this instance returns here without touching
        // the singleton again.
        Logger.i(TAG, "destroy");
        if (this.mListeners == null) {
            Logger.e(TAG, "destroy, mListeners is null");
            return;
        }
        this.mListeners.clear();
        this.mListeners = null;
        DisplayModeManager.destroyInstance();
    }

    /**
     * 是否是夜间模式
     *
     * @return boolean 是否是夜间模式
     */
    public boolean isNightMode() {
        return mNightMode;
    }

    /**
     * 通知模式改变
     *
     * @param nightMode boolean 是否是夜间模式
     */
    public void notifyNightModeChanged(boolean nightMode) {
        Logger.i(TAG, "notifyNightModeChanged from " + this.mNightMode + " to " + nightMode);
        if (mListeners == null) {
            Logger.e(TAG, "notifyNightModeChanged, mListeners is null");
            return;
        }
        // The flag is stored before observers run, so an observer that calls isNightMode sees the
        // new value. It is stored and broadcast even when unchanged, so every observer is called
        // again.
        mNightMode = nightMode;

        // An exception from one observer is logged and the loop continues, so later observers are
        // still notified.
        mListeners.forEach(listener -> {
            try {
                listener.onNightModeChanged(nightMode);
            } catch (Exception e) {
                Logger.e(TAG, "Notify listener error: " + listener + ", " + e.getMessage());
            }
        });
    }

    /**
     * 移除监听
     *
     * @param listener DisplayModeObserver observer
     */
    public void removeDisplayModeListener(DisplayModeObserver listener) {
        if (listener == null) {
            Logger.e(TAG, "removeDisplayModeListener listener is null!");
            return;
        }
        if (this.mListeners == null) {
            Logger.e(TAG, "removeDisplayModeListener, mListeners is null");
            return;
        }
        this.mListeners.remove(listener);
        Logger.i(TAG, "removeDisplayModeListener:" + this.mListeners.size() + ", " + listener);
    }

    /**
     * 重置方向模式
     *
     * @param activity Activity
     */
    public void resetOrientationMode(Activity activity) {
        // In full-screen mode the orientation is left untouched.
        if (NewsFeedUiSDK.getNewsFeedUiSDK().isInFullScreenMode()) {
            return;
        }
        if (NewsFeedDeviceUtils.isPadOrFoldExpand(activity)) {
            // Pad和展开态下保留用户设置的orientation
            OrientationUtil.setSavedOrientationMode(activity);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public String toString() {
        return "DisplayModeManager{"
            + "mListeners=" + mListeners
            + ", mNightMode=" + mNightMode
            + "}";
    }

    /**
     * 添加监听
     *
     * @param listener DisplayModeObserver
     * @param update   Boolean是否更新
     */
    public void addDisplayModeListener(DisplayModeObserver listener, boolean update) {
        if (mListeners == null) {
            Logger.e(TAG, "addDisplayModeListener, mListeners is null");
            return;
        }
        // Duplicates are rejected with contains, which uses equals, so registering the same
        // observer twice still gives one callback per change.
        if (listener == null || this.mListeners.contains(listener)) {
            Logger.w(TAG, "addDisplayModeListener, listener is null or has add listener:"
                + (listener == null ? "null" : listener.toString()));
            return;
        }
        Logger.i(TAG, "addDisplayModeListener:" + this.mListeners.size() + ", " + listener);
        this.mListeners.add(listener);
        // With update true, the new observer gets the current flag immediately instead of waiting
        // for the next change.
        if (update) {
            updateCurrentStateForObserver(listener);
        }
    }
}
