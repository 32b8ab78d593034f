/*
 * Caches the config server's splash-ad response and feeds it to the splash-ad switch and the ad
 * preloader. getData queries with the cached head, and when a new body parses into a
 * SplashAdConfig it starts a preload and sets the switch in UserConfigSwitches. The single
 * instance, created lazily by getInstance, registers with BrowserDispatcher in its constructor.
 * Because of that registration, each age-range event re-applies the switch from the cached config.
 * getAdConfig parses the cached response again on each call.
 */
package com.huawei.browser.cache;

import androidx.annotation.Nullable;

import com.huawei.browser.ad.splashad.helper.SplashAdPreloadManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.OpenAdConfigResponse;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SplashAdConfig;
import com.huawei.browser.preference.UserConfigSwitches;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.account.bean.AgeRangeChangeInfo;

/**
 * 开屏广告配置缓存管理类，负责配置的获取、缓存和应用
 */
public class OpenAdConfigCache extends ConfigServerCache<OpenAdConfigResponse> {
    private static final String TAG = "OpenAdConfigCache";

    /**
     * Written only inside getInstance under the class lock; volatile so the double-checked read
     * sees a fully built object.
     */
    @Nullable
    private static volatile OpenAdConfigCache INSTANCE;

    /**
     * Private, so getInstance is the only way to create the object; the listener is registered
     * here, once for each instance created.
     */
    private OpenAdConfigCache() {
        super(AppContextHolder.getAppContext(), AppExecutors.getInstance().getNetworkIo(),
                "openadconfigcache", -1, -1);
        registerAccountChangeEvent();
    }

    private void handleAccountChange(int eventID, @Nullable Object message) {

        switch (eventID) {
            // age range of the account changed
            case 439:
                Logger.p(TAG, "handleAccountChangeHandler " + message);
                // The message is checked only for its type; its contents are not used, and the
                // switch is reset from the cached config instead.
                if (!(message instanceof AgeRangeChangeInfo)) {
                    Logger.p(TAG, "obj is invalid");
                    return;
                }
                // Goes through getInstance rather than this; both name the same object once the
                // singleton exists.
                SplashAdConfig ageConfig = OpenAdConfigCache.getInstance().getAdConfig();
                if (ageConfig != null) {
                    applyAdSettings(ageConfig);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取 OpenAdConfigCache 的单例实例
     *
     * @return OpenAdConfigCache实例
     */
    public static OpenAdConfigCache getInstance() {
        if (INSTANCE == null) {
            synchronized (OpenAdConfigCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OpenAdConfigCache();
                }
            }
        }
        return INSTANCE;
    }

    private void registerAccountChangeEvent() {
        Logger.p(TAG, "registerAccountChangeEvent");
        // Ties event 439 to handleAccountChange, which ignores every other ID.
        BrowserDispatcher.getInstance()
                .register(439, this::handleAccountChange);
    }

    private void applyAdSettings(SplashAdConfig data) {
        // Only the availability flag from the config is applied; preloading happens separately, in
        // getData.
        UserConfigSwitches.setSplashAdShown(data.isSplashAdAvailable());
    }

    /**
     * 获取当前广告配置信息
     *
     * @return 广告配置对象，可能为 null
     */
    @Nullable
    public SplashAdConfig getAdConfig() {
        // When no response is cached, null is returned without parsing.
        OpenAdConfigResponse response = getCache();
        if (response == null) {
            return null;
        }

        return SplashAdConfig.parseFromResponse(response);
    }

    /**
     * 从服务器获取广告配置数据
     *
     * @return OpenAdConfigResponse 对象，可能为 null
     */
    @Nullable
    @Override
    protected OpenAdConfigResponse getData() {
        Logger.p(TAG, "getData Begin");
        OpenAdConfigResponse oldResponse = getCacheDirectly();
        // The cached head is reused when there is one; otherwise BasicConfigServer creates a new
        // head.
        ClientHead head = oldResponse != null && oldResponse.getHead() != null
                ? oldResponse.getHead()
                : BasicConfigServer.createClientHead();

        BasicConfigServer.ConfigResult<OpenAdConfigResponse> configResult = ConfigServerClient.getInstance()
                .queryBrowserCfgsForDiversion(AppContextHolder.getAppContext(), head);

        Logger.p(TAG, "queryBrowserCfgsForDiversion Server code : " + configResult.getCode());
        // Code 204 yields a new empty response in place of the cached one.
        if (configResult.getCode() == 204) {
            return new OpenAdConfigResponse();
        }
        // Code 304 reads the cache again rather than reusing oldResponse; neither the preload nor
        // the switch is touched on this path.
        if (configResult.getCode() == 304) {
            return getCacheDirectly();
        }

        OpenAdConfigResponse newResponse = configResult.getBody();

        // A null body gives null; the switch and preloader keep their previous state.
        if (newResponse == null) {
            Logger.c(TAG, "queryAdConfig Server error : obj is null");
            return null;
        }

        SplashAdConfig splashAdConfig = SplashAdConfig.parseFromResponse(newResponse);
        // A body that does not parse into a config is still returned and cached, but with no
        // preload and no change to the switch.
        if (splashAdConfig != null) {
            Logger.p(TAG, "SplashAdPreloadManager preloadAd");
            ClientHead clientHead = newResponse.getHead();
            // The head's maxVer is handed to the preloader as the request time; with no head, null
            // is passed.
            String requestTime = clientHead != null ? clientHead.getMaxVer() : null;
            SplashAdPreloadManager.getInstance().preLoadAd(splashAdConfig, requestTime);
            applyAdSettings(splashAdConfig);
        }

        return newResponse;
    }

    @Nullable
    @Override
    public ClientHead getClientHead() {
        OpenAdConfigResponse response = getCacheDirectly();
        if (response == null || response.getHead() == null) {
            Logger.p(TAG, "OpenAdConfigResponse  is null || ClientHead is null ");
            return null;
        }
        return response.getHead();
    }

    @Override
    protected String getName() {
        return getDataType().getSimpleName();
    }

    @Override
    protected Class<OpenAdConfigResponse> getDataType() {
        return OpenAdConfigResponse.class;
    }
}
