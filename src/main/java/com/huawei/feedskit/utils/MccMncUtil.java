/*
 * Splits the registered network operator code into its country part and its network part. Both
 * public getters run the same checks in order: context present, telephony service available, SIM
 * ready, and an operator code of four to six characters. Any failed check returns an empty string.
 * A passing result still goes through getSanitizedString before it is returned.
 */
package com.huawei.feedskit.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

/**
 * Utility class for analysing mobile network operator data.
 *
 */
public class MccMncUtil {
    private static final String TAG = "MccMncUtil";
    private static final int NETWORK_MCC_LENGTH = 3;
    private static final int NETWORK_MNC_MAX_LENGTH = 3;

    /**
     * Get current mobile country code.
     *
     * @param context context
     * @return Current mobile country code
     */
    public static String getNetworkMcc(Context context) {
        String result = "";
        if (context == null) {
            Logger.e(TAG, "context is null!");
            return result;
        }
        // A null manager, including one from a lookup that threw, ends here with an empty result.
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return result;
        }
        if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            Logger.i(TAG, "SIM state is not ready");
            return result;
        }
        String networkOperator = telephonyManager.getNetworkOperator();
        if (isInvalidOperator(networkOperator)) {
            return result;
        }
        // The first three characters are the country code, so an operator code of 123456 yields
        // 123.
        result = networkOperator.substring(0, NETWORK_MCC_LENGTH);
        return getSanitizedString(result);
    }

    /**
     * Get mobile network code.
     *
     * @param context context
     * @return Current mobile network code
     */
    public static String getNetworkMnc(Context context) {
        String result = "";
        if (context == null) {
            Logger.e(TAG, "context is null!");
            return result;
        }
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return result;
        }
        if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            Logger.i(TAG, "SIM state is not ready");
            return result;
        }
        String networkOperator = telephonyManager.getNetworkOperator();
        if (isInvalidOperator(networkOperator)) {
            return result;
        }
        // Everything after the first three characters is the network code, two or three characters
        // long given the length check: 123456 yields 456 and 12345 yields 45.
        result = networkOperator.substring(NETWORK_MCC_LENGTH);
        return getSanitizedString(result);
    }

    private static String getSanitizedString(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        for (char ch : input.toCharArray()) {
            // Any carriage return or line feed rejects the whole value instead of being stripped
            // out.
            if (ch == '\n' || ch == '\r') {
                return "";
            }
        }
        return input;
    }

    @Nullable
    private static TelephonyManager getTelephonyManager(Context context) {
        TelephonyManager telephonyManager;
        try {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            Logger.e(TAG, "TelephonyManager error: " + e.getMessage());
            telephonyManager = null;
        }
        return telephonyManager;
    }

    private static boolean isInvalidOperator(String networkOperator) {
        // A null code counts as length 0; valid codes have 4 to 6 characters, so 123 or 1234567
        // are rejected.
        int length = networkOperator == null ? 0 : networkOperator.length();
        return length <= NETWORK_MCC_LENGTH || length > NETWORK_MCC_LENGTH + NETWORK_MNC_MAX_LENGTH;
    }

}
