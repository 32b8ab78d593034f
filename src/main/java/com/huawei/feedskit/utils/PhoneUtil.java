/*
 * Reads the operator code of the current network from a ready SIM. It splits the code into its
 * first three characters and the remainder. Each getter returns an empty string when the code
 * cannot be read or has an unexpected length.
 */
package com.huawei.feedskit.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

/**
 * PhoneUtil to parse TM network operator info
 */
public class PhoneUtil {
    private static final int NETWORK_MCC_LENGTH = 3;

    private static final int NETWORK_MNC_MAX_LENGTH = 3;

    private static final String TAG = "PhoneUtil";

    @Nullable
    private static String getNetworkOperator() {
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            Logger.e(TAG, "context is null!");
            return null;
        }
        TelephonyManager telephonyManager = null;
        // Any exception from getSystemService, a missing TelephonyManager and a SIM that is not
        // ready all give null, which isInvalidNetworkOperator then rejects.
        try {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            Logger.w(TAG, "Get TelephonyManager error!");
            return null;
        }
        if (telephonyManager == null || telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            Logger.i(TAG, "TM is null or SIM state is not ready.");
            return null;
        }
        return telephonyManager.getNetworkOperator();
    }

    public static String getNetworkOperatorMcc() {
        String imsi = getNetworkOperator();
        if (isInvalidNetworkOperator(imsi)) {
            return "";
        }
        // This is only reached for lengths 4 to 6, so a 5-character code gives its first 3
        // characters here and its last 2 from getNetworkOperatorMnc.
        return imsi.substring(0, NETWORK_MCC_LENGTH);
    }

    public static String getNetworkOperatorMnc() {
        String imsi = getNetworkOperator();
        if (isInvalidNetworkOperator(imsi)) {
            return "";
        }
        return imsi.substring(NETWORK_MCC_LENGTH);
    }

    /**
     * Accepts lengths 4 through 6 only, which means at least one and at most three characters
     * after the three-character prefix. It rejects null, a length of 3 or less, and a length of 7
     * or more.
     */
    private static boolean isInvalidNetworkOperator(@Nullable String imsi) {
        return imsi == null || imsi.length() <= NETWORK_MCC_LENGTH
            || imsi.length() > NETWORK_MCC_LENGTH + NETWORK_MNC_MAX_LENGTH;
    }
}
