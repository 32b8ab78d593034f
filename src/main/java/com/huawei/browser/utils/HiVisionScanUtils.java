package com.huawei.browser.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.ScanCodeConfig;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.secure.android.common.intent.SafeBundle;

/**
 * Figure scan utils.
 *
 */
public class HiVisionScanUtils {
    private static final String TAG = "BrowserScanUtils";
    private static boolean hiVisionPrivacyAgreed;
    private static boolean inMultiWindowMode;

    public static final int DEFAULT_TIMEOUT = 300;

    /**
     * Request hiVision privacy status.
     *
     * @param promise callback
     * @return whether the hiVision privacy statement is agreed
     */
    public static boolean requestPrivacyStatus(@Nullable final Promise<Boolean> promise) {
        Logger.infoLog(TAG, "request privacy status start");
        Uri uri = Uri.parse("content://com.huawei.scanner.provider.privacystatements");
        Bundle bundle;
        try {
            ContentResolver contentResolver = new ContextWrapper(AppContextHolder.getAppContext()).getContentResolver();
            // Querying a content provider that is not installed throws IllegalArgumentException.
            // Both failure paths return false without touching the cached flag or completing the
            // promise.
            bundle = contentResolver.call(uri, "checkHiVisionPrivacyStatements", "", new Bundle());
        } catch (IllegalArgumentException e) {
            Logger.infoLog(TAG, "hiVision uri is not known");
            return false;
        } catch (Exception e) {
            Logger.errorLog(TAG, "call hiVision provider failed");
            return false;
        }

        boolean isHiVisionPrivacyAgree = new SafeBundle(bundle).getBoolean("isAgreeHiVisionPrivacyStatements");
        Logger.infoLog(TAG, "request privacy status end: " + isHiVisionPrivacyAgree);
        // The cache is written before the promise completes, so a thread woken by the promise
        // already sees the new value through isHiVisionPrivacyAgreed.
        HiVisionScanUtils.setHiVisionPrivacyAgreed(isHiVisionPrivacyAgree);

        if (promise != null) {
            // Code 0 with true only signals that the request finished, whatever the agreement
            // result is. The failure paths above never complete the promise.
            promise.complete(0, true);
        }
        return isHiVisionPrivacyAgree;
    }

    /**
     * Wait privacy agreed.
     *
     * @param timeoutInMs time out
     * @return true if the privacy status request completed in time
     */
    public static boolean waitPrivacyAgreed(int timeoutInMs) {
        Promise<Boolean> promise = new Promise<>();
        // This call is synchronous, so the promise is either already completed here or will never
        // be. After a failed provider call, the wait below runs the full timeout.
        HiVisionScanUtils.requestPrivacyStatus(promise);
        Promise.Result<Boolean> result = promise.result(timeoutInMs);
        // A null result is treated as not finished in time.
        if (result == null) {
            return false;
        }

        int code = result.getCode();
        // True means the status request finished, not that privacy was agreed. Callers read
        // isHiVisionPrivacyAgreed for the answer.
        if (code == 0) {
            return true;
        }
        Logger.errorLog(TAG, "Need wait : " + code);
        return false;
    }

    /**
     * Check the HiVision privacy state.
     *
     * @return is privacy agreed
     */
    public static boolean isHiVisionPrivacyAgreed() {
        return hiVisionPrivacyAgreed;
    }

    /**
     * Check if the app is in multi window mode.
     *
     * @return is in multi window mode
     */
    public static boolean isInMultiWindowMode() {
        return inMultiWindowMode;
    }

    /**
     * Check if the camera is available.
     *
     * @return true if camera is available
     */
    public static boolean isCameraAvailable() {
        if (DeviceUtils.hasCamera()) {
            return true;
        }

        Logger.infoLog(TAG, "has no camera");
        return false;
    }

    /**
     * Judge whether scanning is supported: the device has a camera to scan with.
     *
     * @return true if the device can scan
     */
    public static boolean isScanSupported() {
        return isCameraAvailable();
    }

    /**
     * Judge whether scanCode is supported.
     *
     * @return true if scan code is supported otherwise false
     */
    public static boolean isScanCodeSupported() {
        return HiVisionScanUtils.isScanCodeConfigSupported(
                ClientDiversionUiConfigCache.getInstance().getScanCodeConfig());
    }

    /**
     * Judge whether supporting scanCode.
     *
     * @param scanCodeConfig scanCodeConfig
     * @return true if support to use browser scan
     */
    public static boolean isScanCodeConfigSupported(@Nullable ScanCodeConfig scanCodeConfig) {
        if (scanCodeConfig == null) {
            Logger.errorLog(TAG, "scanCodeConfig is null");
            return false;
        }

        // Only the exact value 1 enables the switch. Both the switch and the metadata check must
        // pass.
        boolean isSupportHiVisionBySwitch = scanCodeConfig.getWisdomScannerEnable() == 1;
        boolean isSupportHiVisionByMetaData = isSupportedByMetaData(scanCodeConfig);
        Logger.infoLog(TAG, "isSupportHiVisionBySwitch: " + isSupportHiVisionBySwitch
                + " isSupportHiVisionByMetaData: " + isSupportHiVisionByMetaData);
        return isSupportHiVisionBySwitch && isSupportHiVisionByMetaData;
    }

    private static boolean isSupportedByMetaData(@NonNull final ScanCodeConfig scanCodeConfig) {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.errorLog(TAG, "context is null");
            return false;
        }

        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(scanCodeConfig.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (metaData == null) {
                return false;
            }
            // A missing key reads as 0, so an absent entry passes only when the required value is
            // 0 or less. For example, a required value of 3 with an installed value of 5 is
            // supported.
            return metaData.getInt(scanCodeConfig.getMetaDataKey()) >= scanCodeConfig.getMetaDataValue();
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            Logger.errorLog(TAG, "NameNotFoundException exception = " + e.getMessage());
            return false;
        }
    }

    /**
     * Set privacy hivision agreed.
     *
     * @param hiVisionPrivacyIsAgree agreed or not
     */
    public static void setHiVisionPrivacyAgreed(boolean hiVisionPrivacyIsAgree) {
        hiVisionPrivacyAgreed = hiVisionPrivacyIsAgree;
    }

    /**
     * Set if the app is in multi window mode.
     *
     * @param isInMultiWindowMode in multi window mode or not
     */
    public static void setInMultiWindowMode(boolean isInMultiWindowMode) {
        HiVisionScanUtils.inMultiWindowMode = isInMultiWindowMode;
    }
}
