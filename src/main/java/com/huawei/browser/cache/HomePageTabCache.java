/*
 * Fetches the home page tab configuration from the config server and keeps
 * HomePageTabPreloadManager in step with it. getData sends the cached ClientHead, or a fresh one
 * when none is cached. A 204 resets the preload manager and yields an empty response. A 304 yields
 * the cached response. Only a response with both body and head is passed to
 * refreshHomePageTabConfig. getClientHead and getCachedResponse only read the cache and never
 * query.
 */
package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabResponse;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;

/**
 * HomePageTabCache HomePageTab响应 Cache
 */
public class HomePageTabCache extends ConfigServerCache<HomePageTabResponse> {
    private static final String TAG = "HomePageTabCache";

    @Nullable
    private static volatile HomePageTabCache instance;

    /**
     * HomePageTabCache构造函数
     */
    public HomePageTabCache() {
        super(AppContextHolder.getAppContext(), AppExecutors.getInstance().getNetworkIo(),
            "homepagetabcache", -1L, -1L);
    }

    /**
     * 获取HomePageTabCache单例
     *
     * @return HomePageTabCache 实例
     */
    public static HomePageTabCache getInstance() {
        // Double-checked locking on the volatile field. The constructor is public, so other
        // instances can still be made.
        if (instance == null) {
            synchronized (HomePageTabCache.class) {
                if (instance == null) {
                    instance = new HomePageTabCache();
                }
            }
        }
        return instance;
    }

    @Nullable
    @Override
    protected HomePageTabResponse getData() {
        Logger.debugLog(TAG, "HomePageTabCache getData begin");
        // getClientHead returns null when nothing is cached, so a fresh head is built instead.
        ClientHead clientHead = getClientHead();
        if (clientHead == null) {
            clientHead = BasicConfigServer.createClientHead();
        }

        Context context = AppContextHolder.getAppContext();
        BasicConfigServer.ConfigResult configResult = ConfigServerClient.getInstance()
            .queryHomePageTab(context, clientHead);
        Logger.infoLog(TAG, "queryHomePageTab Server code : " + configResult.getCode());
        // 204 means no data: preload state is cleared and an empty response replaces the cache.
        if (configResult.getCode() == 204) {
            Logger.errorLog(TAG, "queryHomePageTab Server code : 204");

            // 清除预加载信息
            HomePageTabPreloadManager.getInstance().resetCache();
            return new HomePageTabResponse();
        }
        // The cached response is returned as is and may be null. Preload state is not refreshed.
        if (configResult.getCode() == 304) {
            Logger.errorLog(TAG, "queryHomePageTab Server code : 304");
            return getCacheDirectly();
        }
        HomePageTabResponse homePageTabResponse = (HomePageTabResponse) configResult.getBody();
        // A missing body object returns null and does not touch preload state.
        if (homePageTabResponse == null) {
            Logger.errorLog(TAG, "queryHomePageTab Server error : obj is null");
            return null;
        }
        // A response with no body or no head is still returned, but it skips the preload refresh
        // below.
        if (homePageTabResponse.getBody() == null) {
            Logger.errorLog(TAG, "queryHomePageTab Server error : body is null");
            return homePageTabResponse;
        }
        if (homePageTabResponse.getHead() == null) {
            Logger.errorLog(TAG, "queryHomePageTab Server error : clientHead is null");
            return homePageTabResponse;
        }
        // 同步启动预缓存
        HomePageTabPreloadManager.getInstance().refreshHomePageTabConfig(homePageTabResponse);
        Logger.infoLog(TAG, "queryHomePageTab getData finish");
        return homePageTabResponse;
    }

    /**
     * 获取缓存的HomePageTabResponse
     *
     * @return HomePageTabResponse
     */
    @Nullable
    public HomePageTabResponse getCachedResponse() {
        // Public read of the stored response. Nothing is fetched.
        return getCacheDirectly();
    }

    @Override
    protected Class<HomePageTabResponse> getDataType() {
        return HomePageTabResponse.class;
    }

    @Override
    @Nullable
    public ClientHead getClientHead() {
        HomePageTabResponse response = getCacheDirectly();
        // Returns null rather than building a head. getData handles that case itself.
        if (response == null || response.getHead() == null) {
            Logger.infoLog(TAG, getName() + ": Response is null || ClientHead is null ");
            return null;
        }
        return response.getHead();
    }

    @Override
    protected String getName() {
        // Yields "HomePageTabResponse".
        return this.getDataType().getSimpleName();
    }
}
