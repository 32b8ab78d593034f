/*
 * Returns the current operator's numeric code (MCC followed by MNC) and its MCC and MNC parts. The
 * code comes from a cached IPC task when a delegate has been set and that cache holds a value;
 * otherwise it is read from TelephonyManager, and only while the SIM is ready. The MCC and MNC
 * getters both call getNetworkOperator, then split the code after its third character, or return
 * an empty string when the code is null or its length is outside 4 to 6. The cache is used only
 * after setIPCCacheDelegate has been given a non-null delegate.
 */
package com.huawei.feedskit.common.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.util.ipcpreload.PhoneUtilCacheTask;
import com.huawei.hicloud.base.ipcpreload.IPCCacheDelegate;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Optional;

/**
 * Util for phone.
 */
public class PhoneUtil {
    private static final String TAG = "PhoneUtil";

    private static final int NETWORK_MCC_LENGTH = 3;

    private static final int NETWORK_MNC_MAX_LENGTH = 3;

    /**
     * Null until setIPCCacheDelegate is called, and null again if it is passed null; while null,
     * getValidCacheData is empty and every lookup goes to TelephonyManager.
     */
    private static @Nullable IPCCacheDelegate ipcCacheDelegate;

    /**
     * Get the numeric name (MCC+MNC) of current registered operator.
     *
     * @return numeric name(MCC+MNC) of current registered operator, or null if it cannot be obtained
     */
    public static @Nullable String getNetworkOperator() {
        String networkOperatorFromCache = getValidCacheData()
            .map(PhoneUtilCacheTask.CacheData::getNetworkOperator)
            .orElse(null);
        // A null here covers every cache miss: no delegate, no registered task, no cache data, or
        // a null operator in the data. Each of these falls through to the live query.
        if (networkOperatorFromCache != null) {
            Logger.d(TAG, "get networkOperator from ipcCache");
            return networkOperatorFromCache;
        }

        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            Logger.e(TAG, "context is null!");
            return null;
        }
        TelephonyManager telephonyManager;
        try {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            Logger.w(TAG, "Get TelephonyManager error!");
            return null;
        }
        // Returns null when the SIM is absent, locked or still loading, so callers get no operator
        // code rather than a possibly stale or empty one.
        if (telephonyManager == null || telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            Logger.i(TAG, "TM is null or SIM state is not ready.");
            return null;
        }
        return telephonyManager.getNetworkOperator();
    }

    /**
     * Get MCC.
     *
     * @return MCC
     */
    public static String getNetworkOperatorMcc() {
        String operator = getNetworkOperator();
        String mcc = "";
        if (operator != null && !isInvalidNetworkOperator(operator)) {
            // Example: "46001" gives the MCC "460".
            mcc = operator.substring(0, NETWORK_MCC_LENGTH);
        }
        return mcc;
    }

    /**
     * Get MNC.
     *
     * @return MNC
     */
    public static String getNetworkOperatorMnc() {
        String operator = getNetworkOperator();
        String mnc = "";
        if (operator != null && !isInvalidNetworkOperator(operator)) {
            // Example: "46001" gives the MNC "01". The length check keeps the MNC between 1 and 3
            // characters.
            mnc = operator.substring(NETWORK_MCC_LENGTH);
        }
        return mnc;
    }

    private static @NonNull Optional<PhoneUtilCacheTask.CacheData> getValidCacheData() {
        return Optional.ofNullable(ipcCacheDelegate)
            .map(cacheDelegate -> cacheDelegate.getTask(PhoneUtilCacheTask.class))
            .map(PhoneUtilCacheTask::getCacheData);
    }

    /**
     * Valid codes have 4 to 6 characters. "460" is rejected because it has no MNC, and "4600123"
     * is rejected because its MNC would be four digits.
     */
    private static boolean isInvalidNetworkOperator(@Nullable String networkOperator) {
        return networkOperator == null
            || networkOperator.length() <= NETWORK_MCC_LENGTH
            || networkOperator.length() > NETWORK_MCC_LENGTH + NETWORK_MNC_MAX_LENGTH;
    }

    /**
     * Set a IPCCacheDelegate instance for IPC sharing.
     *
     * @param delegate IPCCacheDelegate
     */
    public static void setIPCCacheDelegate(@Nullable IPCCacheDelegate delegate) {
        ipcCacheDelegate = delegate;
    }
}
