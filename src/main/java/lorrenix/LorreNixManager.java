/*
 * Starts the ad SDK through LorreNixHelper, unless ServiceModeManager reports trial mode. init
 * passes the primary address from GrsDefaultConfigManager and a method reference that returns the
 * service code from ServiceLocationManager. preloadOnColdStart runs only when splash ads are
 * available: it calls init and then, if the cached splash config allows preloading, prepares
 * request parameters with location requests turned off.
 */
package lorrenix;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.browser.ad.splashad.helper.SplashAdHelper;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.cache.OpenAdConfigCache;
import com.huawei.browser.grs.local.GrsDefaultConfigManager;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SplashAdConfig;
import com.huawei.feedskit.ad.pps.LorreNixHelper;
import com.huawei.openalliance.ad.beans.parameter.RequestOptions;
import com.huawei.openalliance.ad.inter.AdContentRequestFactory;

/**
 * PpsSDK初始化类
 */
public class LorreNixManager {
    private static final String TAG = "LorreNixManager";

    /**
     * 初始化PpsSDK，体验模式下不初始化
     *
     * @param context 上下文
     */
    public static void init(@NonNull Context context) {
        if (isTrialMode()) {
            return;
        }
        // The version is passed as a method reference, so getPpsVersion runs when the helper
        // invokes it, not at this call.
        LorreNixHelper.initPpsSdk(context, GrsDefaultConfigManager.getInstance().getPrimaryAddress(),
            LorreNixManager::getPpsVersion);
    }

    /**
     * 判断是否是体验模式
     *
     * @return 是否是体验模式
     */
    private static boolean isTrialMode() {
        ServiceModeManager manager = ServiceModeManager.getInstance();
        if (manager.isTrialMode()) {
            Logger.warnLog(TAG, "is trail mode, no need init pps");
            return true;
        }
        return false;
    }

    private static String getPpsVersion() {
        return ServiceLocationManager.getInstance().getServiceCodeE();
    }

    /**
     * 冷启动时预加载PpsSDK，开屏广告不支持时不初始化
     *
     * @param context 上下文
     */
    public static void preloadOnColdStart(@NonNull Context context) {
        Logger.infoLog(TAG, "preloadPpsSdkWhileColdStart start");
        // The config is read before the availability check but used only after init.
        SplashAdConfig config = OpenAdConfigCache.getInstance().getAdConfig();
        if (!SplashAdHelper.isSplashAdAvailable()) {
            Logger.infoLog(TAG, "SplashAd is not supported, ignore initPpsSdk.");
            return;
        }
        // init returns nothing, so the steps below run whether or not it skipped for trial mode.
        LorreNixManager.init(context);
        // A missing cached config is treated the same as preloading being disabled.
        if (config == null || !config.isPpsSdkPreloadAvailable()) {
            return;
        }
        Logger.debugLog(TAG, "preloadPpsSdkWhileColdStart prepareRequestParam start");
        AdContentRequestFactory.prepareRequestParam(context,
            new RequestOptions().toBuilder().setRequestLocation(false).build());
    }
}
