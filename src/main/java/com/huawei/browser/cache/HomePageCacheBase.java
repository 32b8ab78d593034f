package com.huawei.browser.cache;

import androidx.annotation.Nullable;

import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.BrowserStyleManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.HomePage;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.omnibox.UrlChannelHelper;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.SearchPageIdentifier;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.concurrent.Promise;

/**
 * Base cache of the home page configuration from the config server
 */
public abstract class HomePageCacheBase
        extends ConfigServerCache<HomePageResponse> {
    private static final String TAG = "HomePageCacheBase";

    /**
     * construction method
     *
     * @param name cache name
     */
    public HomePageCacheBase(String name) {
        // Both intervals are passed to SpCache as -1; right after that, any stored response is
        // applied so the managers have data before a server query finishes.
        super(AppContextHolder.getAppContext(), AppExecutors.getInstance().getNetworkIo(), name,
                -1L, -1L);
        HomePageResponse response = getCache();
        if (response != null) {
            initData(response);
        }
    }

    private void initData(HomePageResponse homePageResponse) {
        if (homePageResponse == null) {
            Logger.warnLog(TAG, "homePageResponse is null");
            return;
        }
        UrlChannelHelper.initChannelInfoMap(homePageResponse.getSearch());
        SearchPageIdentifier.getInstance().initEngineMaps(homePageResponse.getSearch());
        CopyrightRiskIconCache.getInstance().initCache(homePageResponse);
        BrowserStyleManager.getInstance().saveServerBrowserStyle(homePageResponse);
    }

    /**
     * A null response still sends event 318, carrying an empty HomePageResponse, so listeners get
     * an object in both branches. The feeds flag is passed on only when the user mode is not 1,
     * icons are preloaded before initData, and the event is sent last.
     */
    private void onDataUpdated(@Nullable HomePageResponse response) {
        Logger.infoLog(TAG, "onDataUpdated");
        if (response == null) {
            Logger.infoLog(TAG, "onDataUpdated: response is null");
            BrowserDispatcher.getInstance().send(318,
                    new HomePageResponse());
            return;
        }
        if (getUserMode() != 1) {
            int isIncludeFeeds = response.getIsIncludeFeeds();
            Logger.infoLog(TAG, "onDataUpdated: isIncludeFeeds=" + isIncludeFeeds);
            InfoFlowDisplayManager.getInstance().onInfoFlowConfigureUpdated(isIncludeFeeds);
        }
        SearchEngineManager.preloadIcons(response.getSearch());
        initData(response);
        BrowserDispatcher.getInstance().send(318, response);
    }

    @Override
    @Nullable
    public ClientHead getClientHead() {
        // Returns null when there is no stored response or head, unlike SearchCfgCache, which
        // builds a new head in that case.
        HomePageResponse response = getCacheDirectly();

        if (response == null || response.getHead() == null) {
            Logger.infoLog(TAG, getName() + ": Response  is null || ClientHead is null ");
            return null;
        } else {
            return response.getHead();
        }
    }

    /**
     * get the HomePageResponse synchronously.
     *
     * @param timeout time to wait for the result, in milliseconds
     * @return the homepage response message.
     */
    public Promise.Result<HomePageResponse> getHomePageResponseSync(int timeout) {
        // Blocks the caller for up to timeout milliseconds on the promise returned by getAsync.
        return getAsync().result(timeout);
    }

    @Override
    protected String getName() {
        return getDataType().getSimpleName();
    }

    /**
     * onUserModeChanged
     *
     * @param newUserMode the specified userMode
     */
    public void onUserModeChanged(int newUserMode) {
        Logger.infoLog(TAG, "onUserModeChanged: " + newUserMode);
        // Replays the stored data first so listeners react to the switch at once, then forceUpdate
        // asks for fresh data for the new mode.
        onDataUpdated(getCache());
        forceUpdate();
    }

    @Override
    @Nullable
    protected HomePageResponse getData() {
        Logger.infoLog(TAG, "getData begin, userMode=" + getUserMode());
        // Until the local agreement is signed, no request is sent and null is returned.
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            Logger.warnLog(TAG, "getData: agreement not signed");
            return null;
        }
        HomePageResponse oldRsp = getCacheDirectly();
        // Sends the stored head when there is one; otherwise a new head is built.
        ClientHead head = (oldRsp == null || oldRsp.getHead() == null) ?
                BasicConfigServer.createClientHead() :
                oldRsp.getHead();

        BasicConfigServer.ConfigResult result = ConfigServerClient.getInstance().queryHomePage(
                AppContextHolder.getAppContext(), head, getUserMode());
        Logger.infoLog(TAG, "queryHomePage Server code : " + result.getCode());
        // HTTP 304 (not modified) keeps the stored response as the result and skips onDataUpdated.
        if (result.getCode() == 304) {
            Logger.errorLog(TAG, "queryHomePage Server code : 304");
            return getCacheDirectly();
        }
        HomePageResponse obj = (HomePageResponse) result.getBody();
        // HTTP 204 (no content) becomes an empty response, which still passes through
        // onDataUpdated below.
        if (result.getCode() == 204) {
            Logger.errorLog(TAG, "queryHomePage Server code : 204");
            obj = new HomePageResponse();
        }
        if (obj == null) {
            Logger.errorLog(TAG, "queryHomePage Server error : obj is null");
            return null;
        }
        HomePage homePage = obj.getBody();
        // a response for another user mode is not cached
        if (homePage != null && homePage.getUserMode() != getUserMode()) {
            Logger.warnLog(TAG, "userMode from response not matched request");
            return null;
        }
        // Listeners are notified here, before the response is handed back to the cache.
        onDataUpdated(obj);
        Logger.infoLog(TAG, "getData finish");
        return obj;
    }

    @Override
    protected Class<HomePageResponse> getDataType() {
        return HomePageResponse.class;
    }

    /**
     * User mode sent with each request and compared with the mode inside each response.
     */
    protected abstract int getUserMode();
}
