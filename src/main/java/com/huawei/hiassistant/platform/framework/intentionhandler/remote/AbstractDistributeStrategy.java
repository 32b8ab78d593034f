package com.huawei.hiassistant.platform.framework.intentionhandler.remote;

import com.huawei.hiassistant.platform.base.bean.recognize.CommandData;
import com.huawei.hiassistant.platform.base.util.KitLog;

/**
 * Base of the distribute strategies: logs the whole-scene result of one distribution.
 */
abstract class AbstractDistributeStrategy implements DistributeStrategy {
    private static final String TAG = "AbstractDistributeStrategy";

    /**
     * Logs how long the distribution took and how it ended.
     *
     * @param begin start time in milliseconds
     * @param commandData the command that was sent
     * @param resultCode result of the distribution
     */
    protected void fullSceneReport(long begin, CommandData commandData, int resultCode) {
        KitLog.info(TAG, "fullSceneReport cost:{} resultCode:{} hasCommand:{}",
                System.currentTimeMillis() - begin, resultCode, commandData != null);
    }
}
