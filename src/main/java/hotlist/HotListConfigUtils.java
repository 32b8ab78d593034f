/*
 * Reads the hot-list part of the client diversion UI config and returns it either as a JSON string
 * or as the HotLists.HotListSettings object used by the hot-list feed. When the config is read
 * from the cache, the result is never null, because a missing cached config is replaced by a newly
 * constructed CoreWebUIHotListConfig. When it is read from a response, a missing link in the chain
 * gives null. The hot-word carousel interval is resolved on its own from two caches.
 */
package hotlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.ClientDiversionUIConfigResponse;
import com.huawei.browser.configserver.model.CoreWebUIHotListConfig;
import com.huawei.browser.configserver.model.UICommonConfig;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.hotlist.HotLists;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.util.Optional;

/**
 * 描述：热点推荐配置工具类
 */
public final class HotListConfigUtils {
    private static final String TAG = "HotListConfigUtils";

    @Nullable
    public static String getHotListJsonFromResponse(@Nullable ClientDiversionUIConfigResponse response) {
        // Each map step stops at the first null, so a response with no UiCommonConfig, or one with
        // no hot-list config inside it, gives null instead of JSON.
        return Optional.ofNullable(ClientDiversionUiConfigCache.extractUiCommonConfig(response))
                .map(UICommonConfig::getCoreWebUiHotListConfig)
                .map(config -> hotListConfigToJson(config))
                .orElse(null);
    }

    @NonNull
    private static CoreWebUIHotListConfig defaultHotListConfig() {
        return new CoreWebUIHotListConfig();
    }

    @Nullable
    public static String getHotListConfigJson() {
        return GsonUtils.instance().toJson(getHotListConfig());
    }

    @NonNull
    private static CoreWebUIHotListConfig getHotListConfig() {
        // orElse builds the default instance on every call, even when the cache already holds a
        // config.
        return Optional.ofNullable(ClientDiversionUiConfigCache.getInstance().getCoreWebUiHotListConfig())
                .orElse(defaultHotListConfig());
    }

    @NonNull
    public static HotLists.HotListSettings getHotListSettings() {
        return toHotListSettings(getHotListConfig());
    }

    @NonNull
    public static HotLists.HotListSettings toHotListSettings(@NonNull CoreWebUIHotListConfig config) {
        HotLists.HotListSettings settings = new HotLists.HotListSettings();
        // The list is enabled when any one of the four page flags equals exactly 1. For example,
        // all flags 0 except the DNS error page flag at 1 gives true, while a value such as 2
        // counts as off.
        boolean hotListEnable = config.getCommonErrorPageEnable() == 1
                || config.getDnsErrorPageEnable() == 1
                || config.getMaliciousPromptThreatPageEnable() == 1
                || config.getUrlIllegalThreatPageEnable() == 1;
        settings.setHotListEnable(hotListEnable);
        settings.setHotListSource(config.getHotListSource());
        settings.setInterval(config.getHotSearchRequestInterval());
        settings.setRequestNum(config.getHotListDisplayNum());

        return settings;
    }

    public static long getHotWordCarouselInterval() {
        long intervalFromCfg = BrowserSelfCfgCache.getInstance().getHotWordCarouselInterval();
        long intervalFromDiversion = ClientDiversionUiConfigCache.getInstance()
                .getHotwordDiversionConfig()
                .getHotWordCarouselInterval();
        // Only a positive diversion value takes priority: diversion 0 with a self-config value of
        // 5000 returns 5000, and diversion 3000 returns 3000 whatever the self-config holds.
        long interval = intervalFromDiversion > 0 ? intervalFromDiversion : intervalFromCfg;
        Logger.infoLog(TAG, "getHotWordCarouselInterval" + " intervalFromCfg: " + intervalFromCfg +
                ", intervalFromDiversion: " + intervalFromDiversion + ",interval: " + interval);
        return interval;
    }

    private static String hotListConfigToJson(CoreWebUIHotListConfig config) {
        return GsonUtils.instance().toJson(config);
    }
}
