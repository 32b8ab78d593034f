package com.huawei.browser.upgrade;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

/**
 * Every upgrade operation is unsupported here. Each method only logs, or returns a fixed value,
 * and starts no check.
 */
public class UpgradeAppMarketManager {
    public static final int STATE_NONE = 0;

    public static final int STATE_READY = 1;

    private static final String TAG = "UpgradeAppMarketManager";

    @Nullable private static volatile UpgradeAppMarketManager instance;

    private UpgradeAppMarketManager() {
    }

    /**
     * singleton.
     *
     * @return UpgradeAppMarketManager
     */
    public static UpgradeAppMarketManager getInstance() {
        // Double-checked locking. The field is volatile so other threads never see a partly built
        // instance.
        if (instance == null) {
            synchronized (UpgradeAppMarketManager.class) {
                if (instance == null) {
                    instance = new UpgradeAppMarketManager();
                }
            }
        }

        return instance;
    }

    /**
     * boolean for whether to check for updates or not.
     *
     * @return isUpgradeSupported
     */
    public boolean isUpgradeSupported() {
        // Always false and, unlike the other methods, logs nothing.
        return false;
    }

    /**
     * Not supported; always returns false.
     *
     * @return isReturned
     */
    public boolean isReturned() {
        Logger.warnLog(TAG, "publics not support isReturned ");
        return false;
    }

    /**
     * check whether has newVersion .
     *
     * @return hasUpdateInfo
     */
    public boolean hasUpdateInfo() {
        Logger.warnLog(TAG, "publics not support hasUpdateInfo ");
        return false;
    }

    /**
     * back reality currentVersion .
     *
     * @return getCurrentVersion
     */
    public String getCurrentVersion() {
        Logger.warnLog(TAG, "publics not support getCurrentVersion");
        // Returns an empty string, never null.
        return "";
    }

    /**
     * checkAppUpgrade .
     *
     * @param isShowImmediate showImmediate
     */
    public void checkAppUpgrade(boolean isShowImmediate) {
        Logger.warnLog(TAG, "publics not support checkAppUpgrade");
        return;
    }

    /**
     * setUpgradeCallback .
     *
     * @param upgradeCallback Checkupdates callback .
     */
    public void setUpgradeCallback(@Nullable UpgradeCallback upgradeCallback) {
        // The callback is not stored, so needUpgrade is never called from this class.
        Logger.warnLog(TAG, "publics not support setUpgradeCallback");
        return;
    }

    /**
     * Not supported; only logs a warning.
     *
     * @param upgradeCallback Checkupdates callback .
     * @param needReleaseCallback unused flag .
     */
    public void releaseCallBackAndCheck(
            UpgradeCallback upgradeCallback, boolean needReleaseCallback) {
        Logger.warnLog(TAG, "publics not support releaseCallBack");
        return;
    }

    /**
     * release callBack .
     *
     */
    public void releaseCallBack() {
        Logger.warnLog(TAG, "publics not support releaseCallBack");
        return;
    }

    /**
     * open Upgrade Detail Page .
     *
     *
     * @param application getApplication
     */
    public void openUpgradeDetailPage(@NonNull Application application) {
        Logger.warnLog(TAG, "publics not support openUpgradeDetailPage");
        return;
    }

    /**
     * UpgradeCallback .
     *
     */
    public interface UpgradeCallback {

        /**
         * called whether need upgrade Or not .
         *
         * @param needUpgrade boolean needUpgrade
         */
        void needUpgrade(boolean needUpgrade);
    }
}
