/*
 * Holds the server's list of app filter control rules and answers, for a package and URL, whether
 * a request should pass, be blocked or has no matching rule. getOperType reads the stored response
 * through getCache and scans its body. getData fetches a fresh list from the config server,
 * sending the stored head when one exists, and interprets 204 and 304 replies. getClientHead
 * supplies the head for versioned requests and falls back to a newly created one. Callers share
 * one lazily created instance through getInstance.
 */
package com.huawei.browser.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.AppFilterCtrlInfoBody;
import com.huawei.browser.configserver.model.AppFilterCtrlInfoListResponse;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;

import java.util.List;

public class AppFilterCtrlInfoCache extends ConfigServerCache<AppFilterCtrlInfoListResponse> {
    public static final String APP_FILTER_CTRL_PACKAGE_NAME = "com.huawei.browser.appfilterctrl";

    private static final String TAG = "AppFilterCtrlInfoCache";

    @Nullable
    private static volatile AppFilterCtrlInfoCache instance;

    public AppFilterCtrlInfoCache() {
        // Runs on the app context and the network I/O executor; the two -1L values are passed as
        // the parent cache's valid and refresh intervals.
        super(AppContextHolder.getAppContext(), AppExecutors.getInstance().getNetworkIo(), TAG, -1L, -1L);
    }

    public static AppFilterCtrlInfoCache getInstance() {
        // The unlocked first check skips synchronization once the instance exists; the second
        // check inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (AppFilterCtrlInfoCache.class) {
                if (instance == null) {
                    instance = new AppFilterCtrlInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * A rule applies only when the package name, the page URL or URL domain and the intent URL
     * pattern all match. A matching rule with operType 0 returns OPER_PASS at once, so a pass
     * beats a block in any order. For two matching rules with types 1 then 0, the first sets
     * needShold and the second still returns OPER_PASS. Only a matching type 1 with no matching
     * type 0 gives OPER_NOT_PASS; a missing response or body gives OPER_NONE.
     */
    public AppFilterCtrlOperType getOperType(@NonNull String packageName, @NonNull String url,
        @Nullable String intentUrl, @Nullable String pageUrl) {
        AppFilterCtrlInfoListResponse appFilterCtrlInfoListResponse = getCache();
        if (appFilterCtrlInfoListResponse == null) {
            Logger.errorLog(TAG, "OPER_NONE: appFilterCtrlInfoListResponse is null");
            return AppFilterCtrlOperType.OPER_NONE;
        }

        List<AppFilterCtrlInfoBody> ctrlInfoBodyList = appFilterCtrlInfoListResponse.getBody();
        if (ctrlInfoBodyList == null) {
            Logger.infoLog(TAG, "OPER_NONE: body is null");
            return AppFilterCtrlOperType.OPER_NONE;
        }
        boolean needShold = false;
        for (AppFilterCtrlInfoBody infoBody : ctrlInfoBodyList) {
            // A null entry from the server is skipped so the rest of the list is still checked.
            if (infoBody == null) {
                Logger.warnLog(TAG, "Please check the ctrlInfoBodyList on the Server!");
                continue;
            }
            if (infoBody.comparePackageName(packageName)
                    && infoBody.compareUrlOrDomain(pageUrl, url)
                    && infoBody.compareIntentUrlWithRegularExpression(intentUrl)) {
                if (infoBody.getOperType() == 0) {
                    Logger.infoLog(TAG, "OPER_PASS: hit white list, pass!");
                    return AppFilterCtrlOperType.OPER_PASS;
                } else if (infoBody.getOperType() == 1) {
                    needShold = true;
                } else {
                    Logger.warnLog(TAG, "Please check the appfilterctrl OperType setting on the Server!");
                }
            }
        }
        if (needShold) {
            Logger.infoLog(TAG, "OPER_NOT_PASS: hit black list, not pass!");
            return AppFilterCtrlOperType.OPER_NOT_PASS;
        }
        Logger.infoLog(TAG, "OPER_NONE: No rule in app filter setting!");
        return AppFilterCtrlOperType.OPER_NONE;
    }

    @Nullable
    @Override
    public AppFilterCtrlInfoListResponse getData() {
        Logger.infoLog(TAG, "AppFilterCtrlInfoCache getData begin");
        AppFilterCtrlInfoListResponse responseCache = getCacheDirectly();
        ClientHead clientHead;
        // The stored head is reused so the request carries the version already held; with no
        // stored response or head, a new head is built.
        if (responseCache == null || responseCache.getHead() == null) {
            clientHead = BasicConfigServer.createClientHead();
        } else {
            clientHead = responseCache.getHead();
        }
        ConfigServerClient configServerClient = ConfigServerClient.getInstance();
        BasicConfigServer.ConfigResult<AppFilterCtrlInfoListResponse> response = 
                configServerClient.queryAppFilterCtrlInfoList(AppContextHolder.getAppContext(), clientHead);
        Logger.infoLog(TAG, "AppFilterCtrlInfoCache Server code : " + response.getCode());
        // A 204 reply replaces the stored list with a newly constructed response object.
        if (response.getCode() == 204) {
            return new AppFilterCtrlInfoListResponse();
        }
        // A 304 reply keeps the stored response. Any other code returns the reply body, which may
        // be null.
        if (response.getCode() == 304) {
            return getCacheDirectly();
        }
        return response.getBody();
    }

    @Override
    public ClientHead getClientHead() {
        AppFilterCtrlInfoListResponse responseCache = getCacheDirectly();
        ClientHead infoHead;
        if (responseCache == null || responseCache.getHead() == null) {
            Logger.infoLog(TAG, getName() + ": Response  is null || ClientHead is null ");
            infoHead = BasicConfigServer.createClientHead();
            // Unlike the fallback in getData, this newly created head also has its maxVer cleared
            // to an empty string.
            infoHead.setMaxVer("");
        } else {
            infoHead = responseCache.getHead();
        }

        return infoHead;
    }

    @Override
    protected String getName() {
        return getDataType().getSimpleName();
    }

    @Override
    protected Class<AppFilterCtrlInfoListResponse> getDataType() {
        return AppFilterCtrlInfoListResponse.class;
    }

    /**
     * 三种逻辑：
     * OPER_NONE： 没有找到应用、网站（地址或者IP）配的拦截规则，或者不满足拦截逻辑
     * OPER_PASS： 在白名单里找到应用、网站（地址或者IP）的放行规则
     * OPER_NOT_PASS： 在黑名单里找到应用、网站（地址或者IP）的拦截规则
     */
    public enum AppFilterCtrlOperType {
        OPER_NONE, OPER_PASS, OPER_NOT_PASS
    }
}
