/*
 * Fetches the toolbar advertisement configuration from the config server, sending back the head of
 * the cached response or a new one when none exists. A 200 returns the server body, a 204 an empty
 * AdvToolBarResponse, a 304 the cached copy, and any other code null. getClientHead supplies the
 * head for requests, falling back to a new head with a blanked max version. One instance is shared
 * through getInstance.
 */
package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.AdvToolBarResponse;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;

/**
 * The type Toolbar adv cache.
 *
 */
public class ToolbarAdvCache extends ConfigServerCache<AdvToolBarResponse> {

    private static final String TAG = "ToolbarAdvCache";

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    @Nullable
    private static volatile ToolbarAdvCache instance = null;

    /**
     * Private, so the only instance comes from getInstance; the cache is registered under the name
     * toolbarAdv.
     */
    private ToolbarAdvCache(@NonNull Context context) {
        super(
                context,
                AppExecutors.getInstance().getNetworkIo(),
                "toolbarAdv",
                -1L,
                -1L);
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static ToolbarAdvCache getInstance() {
        if (instance == null) {
            synchronized (ToolbarAdvCache.class) {
                if (instance == null) {
                    // Always built with the application context, so the singleton holds no
                    // activity.
                    instance = new ToolbarAdvCache(AppContextHolder.getAppContext());
                }
            }
        }
        return instance;
    }

    @Nullable
    @Override
    protected AdvToolBarResponse getData() {
        Logger.infoLog(TAG, "ToolbarAdvCache getData begin");
        // The cached head lets the server reply 304 when the client already holds the current
        // data.
        AdvToolBarResponse response = getCacheDirectly();
        ClientHead clientHead;
        if (response == null || response.getHead() == null) {
            clientHead = BasicConfigServer.createClientHead();
        } else {
            clientHead = response.getHead();
        }

        BasicConfigServer.ConfigResult<AdvToolBarResponse> result =
            ConfigServerClient.getInstance()
                .queryToolbarAdv(AppContextHolder.getAppContext(), clientHead);
        if (result.getCode() == 200) {
            Logger.infoLog(TAG, "queryToolbarAdv Server code : 200");
            return result.getBody();
        }
        if (result.getCode() == 204) {
            Logger.errorLog(TAG, "queryToolbarAdv Server code : 204");
            return new AdvToolBarResponse();
        }
        if (result.getCode() == 304) {
            Logger.errorLog(TAG, "queryToolbarAdv Server code : 304");
            // The cache is read again and returned as is, so a 304 with nothing cached yields
            // null.
            AdvToolBarResponse cacheResponse = getCacheDirectly();
            if (response == null) {
                Logger.errorLog(TAG, "queryToolbarAdv: cache is invalidate");
            }
            return cacheResponse;
        }
        // Every unlisted code is logged and returns null.
        Logger.errorLog(TAG, "queryToolbarAdv Server error code: " + result.getCode());
        return null;
    }

    @Override
    public ClientHead getClientHead() {
        AdvToolBarResponse response = getCacheDirectly();
        // Without a cached response or head, a new head with its max version blanked is used.
        if (response == null || response.getHead() == null) {
            Logger.infoLog(TAG, getName() + ": Response  is null || ClientHead is null ");
            ClientHead head = BasicConfigServer.createClientHead();
            head.setMaxVer("");

            return head;
        }
        return response.getHead();
    }

    @Override
    protected String getName() {
        return getDataType().getSimpleName();
    }

    @Override
    protected Class<AdvToolBarResponse> getDataType() {
        return AdvToolBarResponse.class;
    }
}
