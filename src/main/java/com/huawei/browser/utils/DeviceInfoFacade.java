package com.huawei.browser.utils;

import android.content.Context;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.report.entity.UDIDItem;
import com.huawei.hicloud.report.utils.AccountUtils;
import com.huawei.hicloud.system.ApInterface;

/**
 * Static wrappers around ApInterface.getInterf(). Getters for identifiers and build details first
 * check the local agreement sign and return an empty value until it is agreed. The notch, inset,
 * cutout and language wrappers skip that check.
 */
public class DeviceInfoFacade {
    /**
     * The tag reads "ApInterfaceFacade", not the class name; log searches must use this string.
     */
    private static final String TAG = "ApInterfaceFacade";

    /***
     * 隐私协议
     */
    private static final String LOG_NOT_AGREED = "Local Sign Not Agreed";

    /**
     * Facade function(getUDIDAndType)
     *
     * @return UDID type and UDID
     */
    @NonNull
    public static UDIDItem getUdidItem() {
        // Before agreement, returns a freshly constructed UDIDItem instead of null, so @NonNull
        // still holds.
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            Logger.warnLog(TAG, LOG_NOT_AGREED);
            return new UDIDItem();
        }

        // Always queries with the application context, never a caller's context.
        return AccountUtils.getUDIDAndType(AppContextHolder.getAppContext());
    }

    /**
     * Facade function(hasNotchInScreen)
     *
     * @return true if has notch in this device
     */
    public static boolean hasNotchInScreen() {
        // No agreement check; this can run before the user signs.
        return ApInterface.getInterf().hasNotchInScreen();
    }

    /**
     * Facade function(getSafeInsetTop)
     *
     * @param windowInsets WindowInsets
     * @return SafeInsetTop
     */
    public static int getSafeInsetTop(WindowInsets windowInsets) {
        return ApInterface.getInterf().getSafeInsetTop(windowInsets);
    }

    /**
     * Facade function(getSafeInsetBottom)
     *
     * @param windowInsets WindowInsets
     * @return getSafeInsetBottom
     */
    public static int getSafeInsetBottom(WindowInsets windowInsets) {
        return ApInterface.getInterf().getSafeInsetBottom(windowInsets);
    }

    /**
     * Facade function(getSafeInsetLeft)
     *
     * @param windowInsets WindowInsets
     * @return getSafeInsetLeft
     */
    public static int getSafeInsetLeft(WindowInsets windowInsets) {
        return ApInterface.getInterf().getSafeInsetLeft(windowInsets);
    }

    /**
     * Facade function(getSafeInsetRight)
     *
     * @param windowInsets WindowInsets
     * @return getSafeInsetRight
     */
    public static int getSafeInsetRight(WindowInsets windowInsets) {
        return ApInterface.getInterf().getSafeInsetRight(windowInsets);
    }

    /**
     * Facade function(setLayoutInDisplayCutoutMode)
     *
     * @param window current window
     */
    public static void setCutoutLayoutMode(Window window) {
        ApInterface.getInterf().setLayoutInDisplayCutoutMode(window);
    }

    /**
     * Facade function getDisplayCutout
     *
     * @param windowInsets WindowInsets
     * @return DisplayCutout
     */
    @Nullable
    public static Object getDisplayCutout(WindowInsets windowInsets) {
        return ApInterface.getInterf().getDisplayCutout(windowInsets);
    }

    /**
     * Facade function(getAndroidID)
     *
     * @param context context
     * @return ANDROID ID
     */
    public static String getAndroidId(Context context) {
        // Returns "" rather than null before agreement; callers cannot tell this apart from an
        // empty result.
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            Logger.warnLog(TAG, LOG_NOT_AGREED);
            return "";
        }

        return ApInterface.getInterf().getAndroidID(context);
    }

    /**
     * Facade function(getSystemModel)
     *
     * @return system model
     */
    public static String getSystemModel() {
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            Logger.warnLog(TAG, LOG_NOT_AGREED);
            return "";
        }

        return ApInterface.getInterf().getSystemModel();
    }

    /**
     * Facade function(getSystemVersion)
     *
     * @return system version
     */
    public static String getSystemVersion() {
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            Logger.warnLog(TAG, LOG_NOT_AGREED);
            return "";
        }

        return ApInterface.getInterf().getSystemVersion();

    }

    /**
     * Facade function(getBuildSerial)
     *
     * @return build serial
     */
    public static String getBuildSerial() {
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            Logger.warnLog(TAG, LOG_NOT_AGREED);
            return "";
        }

        return ApInterface.getInterf().getBuildSerial();

    }

    /**
     * Facade function(getBuildDisplay)
     *
     * @return BuildDisplay
     */
    public static String getBuildDisplay() {
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            Logger.warnLog(TAG, LOG_NOT_AGREED);
            return "";
        }

        return ApInterface.getInterf().getBuildDisplay();

    }

    /**
     * Facade function(getDeviceBrand)
     *
     * @return device brand
     */
    public static String getDeviceBrand() {
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            Logger.warnLog(TAG, LOG_NOT_AGREED);
            return "";
        }

        return ApInterface.getInterf().getDeviceBrand();

    }

    /**
     * Facade function(getDefaultLang)
     *
     * @return language of this device.
     */
    @Nullable
    public static String getDefaultLang() {
        // Ungated and @Nullable, unlike the gated getters, which return "" on refusal.
        return ApInterface.getInterf().getDefaultLang();

    }

    /**
     * Facade function(getBuildID)
     *
     * @return build ID
     */
    public static String getBuildId() {
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            Logger.warnLog(TAG, LOG_NOT_AGREED);
            return "";
        }

        return ApInterface.getInterf().getBuildID();
    }

    /**
     * Facade function(getBuildVersionRelease)
     *
     * @return build version release
     */
    public static String getBuildVersionRelease() {
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            Logger.warnLog(TAG, LOG_NOT_AGREED);
            return "";
        }

        return ApInterface.getInterf().getBuildVersionRel();
    }

    /**
     * Facade function(getLocalIpAddress)
     *
     * @param context context
     * @return local IP address
     */
    public static String getLocalIpAddress(Context context) {
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            Logger.warnLog(TAG, LOG_NOT_AGREED);
            return "";
        }

        // Gated like the other identifiers; the caller's context is passed through unchanged.
        return ApInterface.getInterf().getLocalIpAddress(context);
    }

}
