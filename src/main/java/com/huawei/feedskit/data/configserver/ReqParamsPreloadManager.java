/*
 * Precomputes device request parameters in the background through PreloadTaskManager and hands
 * them out later. preloadReqParamsAsync schedules a task under the key reqParams that builds a
 * PreloadReqParams from network type, HMS, GMS and AG versions, the UDIDItem and the real screen
 * size. getPreloadReqParamsOneShot reads that result back under the same key through
 * getTaskResultAndConsume. The singleton comes from a lazily loaded holder class.
 */
package com.huawei.feedskit.data.configserver;

import android.content.Context;
import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.VersionUtils;
import com.huawei.feedskit.detailpage.data.PreloadReqParams;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.concurrent.preload.PreloadTaskManager;
import com.huawei.hicloud.framework.utils.ScreenUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.report.entity.UDIDItem;
import com.huawei.hicloud.report.utils.AccountUtils;

/**
 * Background preload manager
 *
 */
public class ReqParamsPreloadManager extends PreloadTaskManager {

    private static final String TAG = "ReqParamsPreloadManager";

    /**
     * Links the scheduled task to the later read; both methods must use the same key.
     */
    public static final String KEY_REQ_PARAMS = "reqParams";

    public static ReqParamsPreloadManager getInstance() {
        return ReqParamsPreloadManager.Holder.INSTANCE;
    }

    /**
     * Only the Holder class creates the instance.
     */
    private ReqParamsPreloadManager() {
    }

    @Nullable
    public PreloadReqParams getPreloadReqParamsOneShot() {
        // The 0L argument is passed to getTaskResultAndConsume as given.
        return getTaskResultAndConsume(KEY_REQ_PARAMS, PreloadReqParams.class, 0L);
    }

    public void preloadReqParamsAsync(@NonNull Context applicationContext) {
        Logger.i(TAG, "preloadReqParamsAsync");
        preload(KEY_REQ_PARAMS, () -> {
            // All values are read inside the task body, so they reflect the moment the task runs,
            // not when preloadReqParamsAsync was called.
            final int netType = NetworkUtils.getNetworkTypeIgnoreEthernet(applicationContext);
            final String hmsVersion = VersionUtils.getHmsVersion(applicationContext);
            final String gmsVersion = VersionUtils.getTrimmedGmsVersion(applicationContext);
            final String agVersion = VersionUtils.getAgVersion(applicationContext);
            final UDIDItem udidItem = AccountUtils.getUDIDAndType(applicationContext);
            final Point screen = ScreenUtils.getDisplayRealSize(applicationContext);
            return new PreloadReqParams(netType, hmsVersion, gmsVersion, agVersion, udidItem, screen);
        }, null);
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class Holder {
        private static final ReqParamsPreloadManager INSTANCE = new ReqParamsPreloadManager();
    }
}
