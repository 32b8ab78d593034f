package com.huawei.browser.external.push;

import android.content.Context;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AccountModeUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

/**
 * push init class.
 */
public class PushInitHelper {
    private static final String logTag = "PushInitHelper";

    /**
     * Init method.
     *
     * @param context Application context
     */
    public static void init(Context context) {
        if (context == null) {
            Logger.errorLog(logTag, " init: context is null ");
            return;
        }
        // The token request is not awaited, so the reset below works on whatever token is already
        // held.
        PushClient.requestTokenAsync();

        resetPushTokenIfUnsupported();
    }

    /**
     * is PushSupported.
     *
     * @param context Application context
     * @return true if push is supported.
     */
    public static boolean isPushSupported(Context context) {
        if (context == null) {
            Logger.errorLog(logTag, " init: context is null ");
            return false;
        }

        // A pending data clean disables push before the package check is made.
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            return false;
        }

        return !ProductDataUtils.isCrossPackage(context);
    }

    private static void resetPushTokenIfUnsupported() {
        // Clears the stored token only when push is unsupported and a token exists, so an empty
        // token is never rewritten.
        if (isPushSupported(AppContextHolder.getAppContext()) || PushTokenPolicy.isTokenEmpty()) {
            return;
        }
        Logger.infoLog(logTag, "reset push token due to unsupported");
        PushTokenHolder.getInstance().setPushToken("");
    }

    /**
     * is PushAvailable.
     *
     * @param context Application Context
     * @return true if push is available
     */
    public static boolean isPushAvailable(Context context) {
        // White-label packages are decided by EMUI version alone, and isPushSupported is not
        // consulted for them.
        if (ProductDataUtils.isWhiteLabelPackage(context)) {
            // Push is not available for white label packages earlier than EMUI 5.1.
            return EmuiBuildVersion.greaterThanEmui51();
        }
        return isPushSupported(context);
    }

    /**
     * is PushAllowed.
     *
     * @param context Application Context
     * @return true if push is available and neither account mode nor trial mode is active
     */
    public static boolean isPushAllowed(Context context) {
        // Account mode and trial mode veto push even when it is available.
        if (AccountModeUtil.isAccountModeActive()) {
            return false;
        }
        if (ServiceModeManager.getInstance().isTrialMode()) {
            return false;
        }
        return isPushAvailable(context);
    }
}
