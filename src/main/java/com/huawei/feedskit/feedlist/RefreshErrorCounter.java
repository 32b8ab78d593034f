/*
 * Decides whether refresh errors have become unrecoverable by comparing a static error count
 * against a maximum. The maximum is re-read from self-config on every unRecoverable call. Callers
 * raise the count with increaseErrorCount and clear it with resetErrorCount, and the count and
 * maximum are shared process-wide.
 */
package com.huawei.feedskit.feedlist;

import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * refresh error counter
 *
 */
public class RefreshErrorCounter {
    private static final String TAG = "RefreshErrorCounter";

    private static final String INFOFLOW_OTHER_ERROR_MAX_NUM = "FeedsOtherErrMaxNum";

    /**
     * Starts at 0, and keeps its last parsed value when the config entry is empty or not a number.
     */
    private static int mErrorMaxNum;

    private static int mErrorCount;

    private static void handleNormalResult() {
        String maxNum =
            InfoFlowSelfCfgCache.instance().getValue(INFOFLOW_OTHER_ERROR_MAX_NUM);
        Logger.i(TAG, "handleNormalResult: value = " + maxNum);
        if (StringUtils.isEmpty(maxNum)) {
            Logger.e(TAG, "value of "
                + INFOFLOW_OTHER_ERROR_MAX_NUM
                + " is empty");
            return;
        }
        try {
            mErrorMaxNum = Integer.parseInt(maxNum);
        } catch (NumberFormatException e) {
            Logger.e(TAG, "mErrorMaxNum NumberFormatException");
        }
    }

    /**
     * check whether unrecoverable or not
     *
     * @return true:unrecoverable;false:recoverable
     */
    public static boolean unRecoverable() {
        // parse config, which decides the max error
        handleNormalResult();
        Logger.i(TAG, "mErrorMaxNum: " + mErrorMaxNum + " , mErrorCount:" + mErrorCount);
        // A maximum of 0 means always unrecoverable and -1 means never. Otherwise the count may
        // equal the maximum; for example, with a maximum of 3, counts 0 to 3 are recoverable and 4
        // is not.
        if (mErrorMaxNum == 0) {
            return true;
        } else if (mErrorMaxNum == -1) {
            return false;
        } else if (mErrorCount <= mErrorMaxNum) {
            return false;
        } else {
            return true;
        }
    }

    public static void resetErrorCount() {
        mErrorCount = 0;
    }

    public static void increaseErrorCount() {
        mErrorCount++;
    }
}
