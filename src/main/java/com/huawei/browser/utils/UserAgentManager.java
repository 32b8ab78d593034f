/*
 * Decides which user-agent mode the browser stores and hands out, and turns that mode into a UA
 * string through UserAgentUtil. The mode lives in BrowserPreferenceManager, where -1 from
 * getUaMode(-1) means nothing is stored yet. On a pad device, a one-shot auto-set flag lets the
 * first read re-derive the mode from screen size. After that the flag is written, and later reads
 * return the stored mode untouched. Mode 2 is the one paired with the desktop UA in restoreUa, and
 * mode 1 is the other.
 */
package com.huawei.browser.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.base.utils.EinkDeviceUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.ScreenUtils;

public class UserAgentManager {
    private static final String TAG = "UserAgentManager";
    private static final double PAD_SCREEN_SIZE_THRESHOLD = 10.0;

    /**
     * Default UA, computed by getDefaultUserAgent and then reused; a null or empty value is
     * computed again on the next call.
     */
    private static @Nullable volatile String cachedUserAgent;

    /**
     * 获取当前ua模式对应的UA
     *
     * @return 当前ua模式对应的UA
     */
    public static @NonNull String getUserAgent() {
        // Calls getUaMode first, so reading the UA may also write a resolved mode to preferences.
        return UserAgentUtil.getUserAgent(getUaMode());
    }

    /**
     * 获取当前的ua模式,此方法一定会返回ua mode；
     * 如果系统没有记录此值，会重新设置一个默认ua，并回写到系统设置中去
     * @return 返回当前ua mode
     */
    public static int getUaMode() {
        BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();
        int storedUaMode = preferenceManager.getUaMode(-1);
        // The auto-set flag is written after resolveUaMode() runs, because resolveUaMode() reads it
        // through shouldAutoSetPadUa().
        if (storedUaMode == -1) {
            int resolvedUaMode = resolveUaMode();
            preferenceManager.setPadUaAutoSet(true);
            return resolvedUaMode;
        }

        // True only on a pad whose auto-set flag is still false, and the flag is set at once, so
        // this size check runs at most once. Example: a stored 2 on an 11-inch pad is replaced by
        // getDefaultUaMode()'s answer, which is 2 again only when push is allowed and the device
        // is not e-ink.
        if (shouldAutoSetPadUa()) {
            preferenceManager.setPadUaAutoSet(true);

            // 大屏平板上保存的是PC模式时，按默认逻辑重新设置ua模式
            double padScreenSize = ScreenUtils.calcScreenSize(AppContextHolder.getAppContext());
            if (padScreenSize >= PAD_SCREEN_SIZE_THRESHOLD && storedUaMode == 2) {
                return getPadUaMode();
            }
        }
        return storedUaMode;
    }

    @NonNull
    public static String getDefaultUserAgent() {
        if (cachedUserAgent != null && !StringUtils.isEmpty(cachedUserAgent)) {
            return cachedUserAgent;
        }
        // The default mode is evaluated only on this first computation, so later changes in push
        // permission or screen size do not reach the cached string.
        cachedUserAgent = UserAgentUtil.getUserAgent(getDefaultUaMode());
        return cachedUserAgent;
    }

    private static int getDefaultUaMode() {
        Context context = AppContextHolder.getAppContext();
        boolean isPadDevice = context != null && DeviceUtils.isPadDevice(context);
        boolean isPadUaSize = isPadDevice
            && ScreenUtils.calcScreenSize(context) >= PAD_SCREEN_SIZE_THRESHOLD;
        Logger.infoLog(TAG, "UA, getDefaultUAMode isPadDevice:" + isPadDevice
                + ", isPadUASize: " + isPadUaSize);
        // Gives 2 only when all of these hold: a non-null context on a pad device, a
        // calcScreenSize of at least 10, push allowed, and no e-ink device. Anything else gives 1,
        // so a 9.7 pad gets 1.
        return ServiceLocationManager.getInstance().isNotificationPushAllowed() && isPadUaSize
            && !EinkDeviceUtil.isEinkDevice() ? 2 : 1;
    }

    private static int resolveUaMode() {
        if (shouldAutoSetPadUa()) {
            double size = ScreenUtils.calcScreenSize(AppContextHolder.getAppContext());
            if (size >= PAD_SCREEN_SIZE_THRESHOLD) {
                int defaultUaMode = getDefaultUaMode();
                setUaMode(defaultUaMode);
                BrowserPreferenceManager.getInstance().setPadUaAutoSet(true);
                return defaultUaMode;
            }
        }

        boolean isCastingScreen = CastScreenUtil.isCastScreen();
        // When getUaType gives -1 for the stored UA string, casting forces 2; otherwise the type
        // of the default UA is used.
        int uaType = UserAgentUtil.getUaType(BrowserPreferenceManager.getInstance().getUserAgent());
        if (uaType == -1) {
            uaType = isCastingScreen ? 2 : UserAgentUtil.getUaType(getDefaultUserAgent());
        }
        setUaMode(uaType);
        return uaType;
    }

    /**
     * 判断传入的UA是否是默认UA
     * @param currentUA 当前UA
     * @return true:是默认UA
     */
    public static boolean isCurrentUa(String currentUA) {
        // Compares with the cached default UA, not with the UA of the current mode.
        return StringUtils.equals(getDefaultUserAgent(), currentUA);
    }

    private static boolean shouldAutoSetPadUa() {
        return !BrowserPreferenceManager.getInstance().isPadUaAutoSet()
            && DeviceUtils.isPadDevice(AppContextHolder.getAppContext());
    }

    public static void resetLargeFoldUa() {
        Logger.infoLog(TAG, "resetLargeFoldDeviceUA");
        // Acts only on large foldable models whose stored mode is exactly 2, and moves them to
        // mode 1; an unset mode or mode 1 is left alone.
        if (!DeviceUtils.isLargeFoldDevice(DeviceInfoFacade.getSystemModel())) {
            Logger.infoLog(TAG, "not target device");
            return;
        }
        BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();
        if (preferenceManager.getUaMode(-1) != 2) {
            Logger.infoLog(TAG, "UA is not PC");
            return;
        }
        setUaMode(1);
    }

    private static int getPadUaMode() {
        int defaultUaMode = getDefaultUaMode();
        setUaMode(defaultUaMode);
        return defaultUaMode;
    }

    /**
     * 恢复UA设置：投屏时使用PC UA，否则使用默认UA
     */
    public static void restoreUa() {
        Logger.infoLog(TAG, "restore UA");
        BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();
        // Writes the UA string and its mode together: the desktop UA with 2 while casting, else
        // the default UA with its default mode.
        if (CastScreenUtil.isCastScreen()) {
            preferenceManager.setUserAgent(UserAgentUtil.getDesktopUserAgent(
                AppContextHolder.getAppContext()), 2);
        } else {
            preferenceManager.setUserAgent(getDefaultUserAgent(), getDefaultUaMode());
        }
    }

    /**
     * 同时设置自定义UA和UA Mode
     * @param ua 自定义UA
     * @param mode UA Mode
     */
    public static void setUa(String ua, int mode) {
        Logger.infoLog(TAG, "setUA to : " + ua);
        BrowserPreferenceManager.getInstance().setUserAgent(ua, mode);
    }

    /**
     * 设置 User Agent 模式，PC 或移动
     * @param uaMode User Agent 模式
     */
    public static void setUaMode(int uaMode) {
        // Writes only the mode and leaves the stored UA string as it is, unlike setUa.
        Logger.infoLog(TAG, "setUAMode to : " + uaMode);
        BrowserPreferenceManager.getInstance().setUaMode(uaMode);
    }
}
