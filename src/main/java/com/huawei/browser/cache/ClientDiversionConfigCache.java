/*
 * Caches the client diversion config response and applies its side effects whenever a new body
 * arrives from the server. getData sends the cached response's head, or a default head with an
 * empty max version, to the config server. Depending on the result code, it returns an empty
 * response, the cached response, or the new body. Before returning a new body, it pushes that
 * body's AB trace info, ad consent mode, search page policy and info flow query settings to their
 * handlers. The search policy is posted to the UI thread; the other handlers are called directly
 * from getData.
 */
package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.ClientDiversionConfigHelper;
import com.huawei.browser.agreement.AdConsentModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.ClientDiversionConfigResponse;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.SearchPagePolicy;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.ReportInitHelper;
import com.huawei.browser.search.ranking.SearchRankingConfigManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

public final class ClientDiversionConfigCache
        extends ConfigServerCache<ClientDiversionConfigResponse> {
    private static final String TAG = "ClientDiversionConfigCache";

    /**
     * 获取单例对象。
     *
     * @return 单例对象
     */
    public static ClientDiversionConfigCache getInstance() {
        // The holder class delays construction until the first call, and class initialization
        // guarantees it happens once.
        return SingletonHolder.INSTANCE;
    }

    private static void applySearchPolicy(SearchPagePolicy searchPagePolicy) {
        // 将搜索页策略应用到搜索排序配置
        SearchRankingConfigManager.getInstance().updateConfig(searchPagePolicy);
    }

    /**
     * A null response leaves the current AB trace info untouched.
     */
    private void reportResponse(@Nullable ClientDiversionConfigResponse response) {
        if (response != null) {
            ReportInitHelper.setAbTraceInfo(ClientDiversionConfigHelper.getAbTraceInfo(response));
        }
    }

    /**
     * Posts to the UI thread only when the helper yields a non-null policy; otherwise nothing is
     * scheduled.
     */
    private void dispatchSearchPolicy(@Nullable ClientDiversionConfigResponse response) {
        SearchPagePolicy searchPagePolicy =
                ClientDiversionConfigHelper.getSearchPagePolicy(response);
        if (searchPagePolicy != null) {
            ThreadUtils.runOnUiThread(
                    () -> ClientDiversionConfigCache.applySearchPolicy(searchPagePolicy));
        }
    }

    /**
     * 获取缓存中的搜索页策略。
     *
     * @return 搜索页策略
     */
    @Nullable
    public SearchPagePolicy getSearchPagePolicy() {
        // Reads from the cached response only, without contacting the server.
        ClientDiversionConfigResponse cacheDirectly = getCache();
        return ClientDiversionConfigHelper.getSearchPagePolicy(cacheDirectly);
    }

    @Override
    @Nullable
    protected ClientDiversionConfigResponse getData() {
        Logger.debugLog(TAG, "ClientDiversionConfigCache getData begin");

        // Sends the cached response's head when both the response and its head exist; otherwise
        // sends a default head.
        ClientDiversionConfigResponse response = getCacheDirectly();
        ClientHead clientHead =
                response != null && response.getHead() != null
                        ? response.getHead()
                        : createDefaultClientHead();

        Context context = AppContextHolder.getAppContext();
        BasicConfigServer.ConfigResult<ClientDiversionConfigResponse> result =
                ConfigServerClient.getInstance()
                        .queryClientDiversionConfig(context, clientHead);

        int errorCode = result.getCode();
        Logger.infoLog(TAG, "queryBrowserClientCfgsForDiversionV2 error code : " + errorCode);

        // Code 204 yields an empty, non-null response, and none of the updates below run.
        if (errorCode == 204) {
            return new ClientDiversionConfigResponse();
        }

        // Code 304 returns the cached response and skips every update below, so each handler keeps
        // whatever it last received.
        if (errorCode == 304) {
            return getCacheDirectly();
        }

        // Any other code falls through: the body, which may be null, becomes the result and feeds
        // each update below.
        response = result.getBody();
        // 同步新响应信息到abTraceInfo
        reportResponse(response);

        int adConsentMode = ClientDiversionConfigHelper.getAdConsentMode(response);
        Logger.infoLog(TAG, "adConsentMode: " + adConsentMode);
        AdConsentModeManager.getInstance().setAdConsentMode(adConsentMode);

        // 在UI线程应用搜索页策略
        dispatchSearchPolicy(response);

        // 应用信息流文章消重参数
        ClientDiversionConfigHelper.applyInfoFlowDocQueryConfig(response);

        return response;
    }

    @NonNull
    @VisibleForTesting
    ClientHead createDefaultClientHead() {
        ClientHead clientHead = BasicConfigServer.createClientHead();
        clientHead.setMaxVer("");

        return clientHead;
    }

    @Override
    @NonNull
    public ClientHead getClientHead() {
        ClientDiversionConfigResponse response = getCacheDirectly();
        if (response == null) {
            Logger.infoLog(TAG, "get simple clientHead when response is null");
            return createDefaultClientHead();
        }

        ClientHead clientHead = response.getHead();
        if (clientHead == null) {
            Logger.infoLog(TAG, "get simple clientHead when clientHead is null");
            clientHead = createDefaultClientHead();
        }

        return clientHead;
    }

    @Override
    protected String getName() {
        // Yields the simple class name of ClientDiversionConfigResponse.
        return getDataType().getSimpleName();
    }

    @NonNull
    @Override
    protected Class<ClientDiversionConfigResponse> getDataType() {
        return ClientDiversionConfigResponse.class;
    }

    private ClientDiversionConfigCache() {
        super(
                AppContextHolder.getAppContext(),
                AppExecutors.getInstance().getNetworkIo(),
                TAG,
                -1L,
                -1L);
        // Pushes the AB trace info of any response cached before the first fetch, so reporting has
        // it from construction onward.
        reportResponse(getCacheDirectly());
    }

    private static final class SingletonHolder {
        @NonNull public static final ClientDiversionConfigCache INSTANCE = new ClientDiversionConfigCache();
    }
}
