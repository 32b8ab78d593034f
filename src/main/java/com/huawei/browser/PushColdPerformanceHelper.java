/*
 * Decides whether a cold start launched by a push or deeplink intent takes the startup performance
 * path. The decision passes a chain of gates in order: not a desktop launch, the switch enabled,
 * device type not 1 or 2, the info flow to be initialised, and the intent a push-no-target or
 * deeplink-non-FA intent. It then needs either a push feed-detail intent that returns home without
 * jumping to a tab, or a scene-9 deeplink that returns home. The first result is cached statically
 * and reused while BrowserApplication.isNotLeftForeground() holds; otherwise the answer is false
 * and nothing is cached.
 */
package com.huawei.browser;

import android.content.Intent;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.external.appbox.InputParamParser;
import com.huawei.browser.external.UrlParamsInfoUtil;
import com.huawei.browser.init.ColdStartupMetricsHelper;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * 判断第三方push拉起冷启动是否满足性能优化条件
 */
public class PushColdPerformanceHelper {

    private static final String logTag = "PushColdPerformanceHelper";
    @Nullable
    private static volatile Boolean cachedResult;

    private static boolean judgeColdStartupPerformance(@Nullable Intent intent) {
        // 判空
        if (intent == null) {
            // A null intent gives false, and the caller caches that false like any other result.
            return false;
        }
        // 过滤桌面启动拉起
        if (ColdStartupMetricsHelper.isDesktopStartup()) {
            Logger.i(logTag, "isDesktop startup");
            return false;
        }
        // 判断性能优化开关
        if (isPerformanceSwitchClosed()) {
            Logger.i(logTag, "push performance switch is close");
            return false;
        }
        // 过滤pad/pc/ 折叠屏
        int deviceType = DeviceUtils.getDeviceType(AppContextHolder.getAppContext());
        if (deviceType == 1 || deviceType == 2) {
            Logger.i(logTag, "is pad or pc or fold screen");
            return false;
        }

        // 判断走导航页才走性能优化
        if (!InfoFlowDisplayManager.getInstance().shouldInitInfoFlow()) {
            Logger.i(logTag, "do not init infoFlow");
            return false;
        }

        // 仅处理push或deeplink拉起的intent
        boolean isPushNoTarget = UrlParamsInfoUtil.isHwBrowserNoTarget(intent);
        boolean isDeeplinkNonFa = UrlParamsInfoUtil.isHwBrowserNonFa(intent);
        if (!isPushNoTarget && !isDeeplinkNonFa) {
            Logger.i(logTag, "is not push and deeplink intent");
            return false;
        }

        // If the push check fails, a push intent still falls through to the deeplink check, which
        // then filters it by scene.
        if (isPushNoTarget && isPushFeedDetailReturnHome(intent)) {
            return true;
        }

        return isDeeplinkReturnHome(intent);
    }

    private static boolean isDeeplinkReturnHome(@NonNull Intent intent) {
        // 判断场景，非9深链过滤
        SafeIntent safeIntent = new SafeIntent(intent);
        int deeplinkScene = InputParamParser.getScene(safeIntent);
        // Only scene 9 continues; every other scene value gives false.
        if (deeplinkScene != 9) {
            Logger.i(logTag, "deeplink scene is: " + deeplinkScene);
            return false;
        }

        // A missing return-path parameter counts as returning home (true); a present one is true
        // only when its first element is "1", e.g. ("0", …) gives false.
        boolean isReturnNewsFeedHome = Optional.ofNullable(UrlParamsInfoUtil.getDeeplinkReturnPathFiltered(
            new SafeIntent(intent), false))
            .map(param -> isFirstValueEqualsOne(param))
            .orElse(true);
        Logger.i(logTag, "deeplink isReturnNewsFeedHome: " + isReturnNewsFeedHome);
        return isReturnNewsFeedHome;
    }

    private static boolean isPushFeedDetailReturnHome(@NonNull Intent intent) {
        // 判断跳转push的链接，非feed_detail过滤
        if (!UrlParamsInfoUtil.isFeedIntent(intent)) {
            Logger.i(logTag, "is not feed detail intent");
            return false;
        }
        if (!UrlUtils.canShowFeedPush(IntentHandler.getUrlFromIntent(intent))) {
            Logger.i(logTag, "can not show feed push");
            return false;
        }

        // feed，判断是否从锚点化回到导航页
        boolean isReturnNewsFeedHome = Boolean.TRUE.equals(Optional.ofNullable(UrlParamsInfoUtil.getPushReturnPath(
            new SafeIntent(intent)))
            .map(param -> isFirstValueEqualsOneInt(param))
            .orElse(true));
        Logger.i(logTag, "isReturnNewsFeedHome: " + isReturnNewsFeedHome);
        if (!isReturnNewsFeedHome) {
            return false;
        }

        // 判断feed是否拉起tab
        boolean isJumpToTab = UrlParamsInfoUtil.isTabInfoWhitelisted(intent);
        Logger.i(logTag, "push intent isJumpToTab: " + isJumpToTab);
        if (isJumpToTab) {
            return false;
        }
        return true;
    }

    /**
     * 冷启动性能是否优化：判断性能优化开关，且核验intent是否符合条件
     *
     * @param intent 待处理intent
     * @return true：符合条件（结果进行缓存）
     */
    public static boolean isColdStartupPerformanceApplicable(@Nullable Intent intent) {
        // When this is false the method returns false without touching the cache, so a later call
        // can still judge and cache.
        if (BrowserApplication.isNotLeftForeground()) {
            Boolean judgeResult = cachedResult;
            // 结果已判断，直接返回
            if (judgeResult != null) {
                return SafeUnbox.unbox(judgeResult);
            }
            // 结果未判断，返回且保存
            cachedResult = judgeColdStartupPerformance(intent);
            Logger.i(logTag, "judgeResult: " + cachedResult);
            return SafeUnbox.unbox(cachedResult);
        } else {
            return false;
        }
    }

    public static boolean isPerformanceSwitchClosed() {
        // Any config value other than exactly 1 counts as closed.
        return ClientDiversionUiConfigCache.getInstance().getPushPerformanceEnable() != 1;
    }

    /**
     * Both helpers compare the pair's first element with the string "1"; the second element is
     * ignored.
     */
    private static Boolean isFirstValueEqualsOne(Pair<String, String> input) {
        return StringUtils.equals("1", input.first);
    }

    private static Boolean isFirstValueEqualsOneInt(Pair<String, String> input) {
        return StringUtils.equals(String.valueOf(1), input.first);
    }
}
