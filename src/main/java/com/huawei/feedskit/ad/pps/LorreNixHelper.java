/*
 * Sets up the HiAd SDK once per process and forwards display and autoplay settings to it.
 * initPpsSdk skips cross-package products and claims a static one-shot flag. It then enables SDK
 * logging and user info and passes a path name to initGrs, either directly or, when only a
 * supplier is given, from a task on the network I/O executor. setNightMode and
 * setVideoAutoPlayNetMode do not consult that flag and call HiAd with the application context.
 */
package com.huawei.feedskit.ad.pps;

import android.content.Context;
import android.os.Trace;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.openalliance.ad.inter.HiAd;

import java.util.concurrent.atomic.AtomicBoolean;

public class LorreNixHelper {

    private static final String TAG = "LorreNixHelper";
    /**
     * Set by the first initPpsSdk call that passes the cross-package check and never cleared, so
     * later calls return without touching the SDK, even if they bring a different path name or
     * supplier.
     */
    private static final AtomicBoolean IS_INIT_PPS_SDK = new AtomicBoolean(false);

    /**
     * Values accepted by setVideoAutoPlayNetMode; convertAutoPlayType maps each of them to itself.
     */
    private static final int WIFI_MODE = 0;
    private static final int WIFI_AND_MOBILE_DATA_MODE = 1;
    private static final int CLOSE_MODE = 2;

    /**
     * init pps sdk
     *
     * @param context Context
     */
    public static void initPpsSdk(
        @NonNull Context context,
        @Nullable String pathName,
        @Nullable Supplier<String> pathNameSupplier
    ) {
        // Runs before compareAndSet, so a forbidden process leaves the flag false.
        if (isForbidInitPpsSdk()) {
            return;
        }

        // Only one caller gets past compareAndSet even when threads race. The flag is claimed
        // before the SDK calls, so it stays set if one of them throws.
        if (!IS_INIT_PPS_SDK.compareAndSet(false, true)) {
            Logger.i(TAG, "pps sdk had init");
            return;
        }
        Trace.beginSection("nf.initPpsSdk");
        try {
            Logger.i(TAG, "pps initPpsSdk start");
            HiAd.getInstance(context).initLog(true, Log.INFO);
            HiAd.getInstance(context).enableUserInfo(true);

            // A non-empty pathName wins. The supplier is used only when pathName is null or empty,
            // and its get() then runs on a network I/O thread, so initGrs may finish after this
            // method returns. With neither, initGrs is not called.
            if (!StringUtils.isEmpty(pathName)) {
                HiAd.getInstance(context).initGrs(pathName);
            } else if (pathNameSupplier != null) {
                FeedsKitExecutors.instance().networkIo().submit(() -> {
                    HiAd.getInstance(context).initGrs(pathNameSupplier.get());
                });
            }
            Logger.i(TAG, "pps initPpsSdk end");
        } finally {
            Trace.endSection();
        }

    }

    public static boolean isForbidInitPpsSdk() {
        if (ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext())) {
            Logger.w(TAG, "isCrossPackage, no need init pps");
            return true;
        }

        return false;
    }

    /**
     * 设置暗黑模式
     *
     * @param isNight true：启用暗黑模式，false：禁用暗黑模式
     */
    public static void setNightMode(boolean isNight) {
        Logger.i(TAG, "setNightMode inNightMode: " + isNight);
        // Night maps to 1 and day to 0 for notifyUiModeChange.
        int uiMode = isNight ? 1 : 0;
        HiAd.getInstance(ContextUtils.getApplicationContext()).notifyUiModeChange(uiMode);
    }

    /**
     * 0 wifi, 1 wifi and mobiledata, 2 disabled;
     */
    public static void setVideoAutoPlayNetMode(int type) {
        Logger.i(TAG, "setVideoAutoPlayNetMode type: " + type);
        HiAd.getInstance(ContextUtils.getApplicationContext())
            .setVideoAutoPlayNet(convertAutoPlayType(type));
    }

    /**
     * Any other value, such as 5 or -1, passes through unchanged instead of being rejected.
     */
    private static int convertAutoPlayType(int type) {
        switch (type) {
            case WIFI_MODE:
                return WIFI_MODE;
            case WIFI_AND_MOBILE_DATA_MODE:
                return WIFI_AND_MOBILE_DATA_MODE;
            case CLOSE_MODE:
                return CLOSE_MODE;
            default:
                return type;
        }
    }
}
