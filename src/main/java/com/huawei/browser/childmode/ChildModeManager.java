/*
 * Decides whether the browser is in child mode by combining a child account, parent control,
 * content restrictions and kids mode, and answers URL and feature-permission queries from that
 * state. The singleton builds its clients in the constructor and receives their change callbacks.
 * initChildMode registers observers, schedules a restrict-list load on the DB executor and
 * reconciles the cached child-mode flag. Child-mode flips reach status listeners on the UI thread.
 * Restrict-type queries check parent control before content restrictions, and both count as
 * inactive when RomUtils.isHmsPackage() is true.
 */
package com.huawei.browser.childmode;

import android.content.Intent;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import parentcontrol.ParentControlUtils;

import com.huawei.browser.SearchWidgetProvider;
import com.huawei.browser.agreement.browser.state.AgreementStateManager;
import com.huawei.browser.bottomhotlist.PageBottomHotListSettingsFactory;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.content.ContentRestrictionsChangeListener;
import com.huawei.browser.content.ContentRestrictionsClient;
import com.huawei.browser.external.UrlParamsInfoUtil;
import com.huawei.browser.external.push.PushChildModeChangeHandler;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.kidsmode.KidsModeManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.matcher.delegate.BlackOrWhiteListMatcherDelegate;
import com.huawei.browser.ntp.HotListInitHelper;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.ParentControlPreferenceManager;
import com.huawei.browser.search.widget.SearchWidgetConfigManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import hotlist.HotListConfigUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class ChildModeManager
    implements ChildModeClientChangeListener, ContentRestrictionsChangeListener,
        RestrictUrlObserverManager {
    private static final String TAG = "ChildModeManager";

    /**
     * Values returned by getChildModeType, which checks parent control first, then child account,
     * then content restrictions.
     */
    private static final int CHILD_MODE_TYPE_NONE = 0;
    private static final int CHILD_MODE_TYPE_PARENT_CONTROL = 1;
    private static final int CHILD_MODE_TYPE_CHILD_ACCOUNT = 2;
    private static final int CHILD_MODE_TYPE_CONTENT_RESTRICTIONS = 3;
    /**
     * Created when the class loads, so the constructor's clients exist before the first
     * getInstance call returns.
     */
    private static final ChildModeManager INSTANCE = new ChildModeManager();
    /**
     * A synchronized wrapper; addRestrictUrlObserver skips duplicates, and forEach on the wrapper
     * holds its lock for the whole notification pass.
     */
    @NonNull
    private final List<RestrictUrlObserver> restrictUrlObservers =
        Collections.synchronizedList(new ArrayList<>());
    private final ParentControlRepository parentControlRepository;
    private final BlackOrWhiteListMatcherDelegate urlMatcher;
    /**
     * Copy-on-write, so a listener can add or remove itself while notifyChildModeStatusListeners
     * is iterating.
     */
    private final List<ChildModeStatusChangeListener> statusListeners;
    private ParentControlClient parentControlClient;
    private ChildAccountClient childAccountClient;
    private final ContentRestrictionsClient contentRestrictionsClient;

    private ChildModeManager() {
        // The repository is given notifyRestrictUrlObservers as its change callback.
        parentControlRepository = new ParentControlRepository(this::notifyRestrictUrlObservers);
        urlMatcher = new ChildModeUrlMatcher();
        statusListeners = new CopyOnWriteArrayList<>();
        // ParentControlUtils.isParentControlAvailable() picks which client implementation is used;
        // both receive this manager as their change listener.
        if (ParentControlUtils.isParentControlAvailable()) {
            parentControlClient =
                new com.huawei.browser.parentcontrol.imp.ParentControlClientForHM4(
                    AppContextHolder.getAppContext(), this);
        } else {
            parentControlClient = new ParentControlClientImpl(AppContextHolder.getAppContext(), this);
        }
        childAccountClient = new ChildAccountClientImpl(this);
        contentRestrictionsClient = new com.huawei.browser.content.ContentRestrictionsClientImpl(this);
    }

    private boolean isBlackListRestrictActive() {
        if (isParentControlActive()) {
            return parentControlClient.queryBrowserRestrictType() == BrowserRestrictType.BLACK_LIST_RESTRICT;
        } else if (isContentRestrictionsActive()) {
            return queryContentRestrictionsType() == BrowserRestrictType.BLACK_LIST_RESTRICT;
        }
        return false;
    }

    private boolean isBrowserRestrictUrlUpdated() {
        String localUpdateTime =
            ParentControlPreferenceManager.getInstance().getUpdateTime();
        String remoteUpdateTime = parentControlClient.queryBrowserRestrictUpdateTime();
        // Counts as updated only when the remote time is non-empty and differs from the stored
        // one: remote "t2" against stored "t1" is updated, and an empty remote time is never
        // updated.
        boolean updated = StringUtils.isNotEmpty(remoteUpdateTime) && !StringUtils.equals(
            remoteUpdateTime, localUpdateTime);
        Logger.infoLog(TAG, "isBrowserRestrictUrlUpdate: " + updated);
        return updated;
    }

    private boolean isContentRestrictionsActive() {
        // Both activity checks return false whenever RomUtils.isHmsPackage() is true, whatever the
        // client reports.
        return !RomUtils.isHmsPackage() && contentRestrictionsClient.isContentRestrictionsMode();
    }

    private boolean isParentControlActive() {
        return !RomUtils.isHmsPackage() && parentControlClient.isParentControl();
    }

    /**
     * Runs on the network executor and reads the cached preference flag, not the live isChildMode
     * result.
     */
    private static void disablePushOnCachedChildMode() {
        if (ParentControlPreferenceManager.getInstance().isChildMode()) {
            PushChildModeChangeHandler.setPushByChildMode(true);
        }
    }

    /**
     * Runs on the DB executor. An empty update time marks a source with only a black list, so that
     * list is fetched and stored with the last argument true. Otherwise, when the remote time
     * matches the stored one, the lists are reloaded from the database for the current type. When
     * the times differ, both black and white lists are fetched and stored, with the last argument
     * true only for the list whose type equals the current restrict type.
     */
    private void updateRestrictUrlList() {
        String updateTime = parentControlClient.queryBrowserRestrictUpdateTime();
        if (StringUtils.isEmpty(updateTime)) {
            Logger.infoLog(TAG, "parentcontrol only support black list");
            List<String> restrictDomainsByType = parentControlClient.getRestrictDomainsByType(
                BrowserRestrictType.BLACK_LIST_RESTRICT);
            parentControlRepository.updateRestrictUrls(restrictDomainsByType, BrowserRestrictType.BLACK_LIST_RESTRICT,
                updateTime, true);
            return;
        }

        if (!isBrowserRestrictUrlUpdated()) {
            Logger.infoLog(TAG, "update from db");
            parentControlRepository.loadRestrictUrlsAsync(parentControlClient.queryBrowserRestrictType());
            return;
        }
        int queryBrowserRestrictType = parentControlClient.queryBrowserRestrictType();
        List<String> restrictDomainsByType =
            parentControlClient.getRestrictDomainsByType(BrowserRestrictType.BLACK_LIST_RESTRICT);
        parentControlRepository.updateRestrictUrls(restrictDomainsByType, BrowserRestrictType.BLACK_LIST_RESTRICT,
            updateTime, queryBrowserRestrictType == BrowserRestrictType.BLACK_LIST_RESTRICT);
        restrictDomainsByType =
            parentControlClient.getRestrictDomainsByType(BrowserRestrictType.WHITE_LIST_RESTRICT);
        parentControlRepository.updateRestrictUrls(restrictDomainsByType, BrowserRestrictType.WHITE_LIST_RESTRICT,
            updateTime, queryBrowserRestrictType == BrowserRestrictType.WHITE_LIST_RESTRICT);
    }

    /**
     * Runs on the UI thread through notifyChildModeChangeOnUi. After each listener is told, the
     * has-entered-child-mode preference is set when child mode is on. Then the feed SDK, the
     * search widget and the three hot-list settings are refreshed so they pick up the new mode.
     */
    private void notifyChildModeStatusListeners(boolean isChildMode) {
        for (ChildModeStatusChangeListener listener : statusListeners) {
            listener.onChildModeStatusChanged(isChildMode);
            cacheChildModeFlag();
        }
        NewsFeedUiSDK.getNewsFeedUiSDK().notifyChildModeChange(isChildMode);
        SearchWidgetProvider.refreshWidgetInBackground();
        HotListInitHelper.getInstance().applySettings(HotListConfigUtils.getHotListSettings());
        HotListInitHelper.getInstance()
            .applySettings(PageBottomHotListSettingsFactory.getHotListSettings());
        HotListInitHelper.getInstance().applySettings(
            SearchWidgetConfigManager.getInstance().buildHotListSettings());
    }

    private void notifyChildModeChangeOnUi(boolean isChildMode) {
        Logger.infoLog(TAG, "notifyChildModeChange isChildMode: " + isChildMode);
        ThreadUtils.runOnUiThread(() -> notifyChildModeStatusListeners(isChildMode));
    }

    private void notifyRestrictUrlObservers() {
        restrictUrlObservers.forEach(RestrictUrlObserver::onChanged);
    }

    /**
     * Status observers are always registered so that a later activation can be seen; data
     * observers are registered only when that mode is already active at this call.
     */
    private void registerAllObservers() {
        parentControlClient.registerParentControlStatusObserver();
        if (isParentControlActive()) {
            parentControlClient.registerParentControlDataObserver();
        }
        childAccountClient.registerAccountListener();
        contentRestrictionsClient.registerContentRestrictStatusObserver();
        if (isContentRestrictionsActive()) {
            contentRestrictionsClient.registerContentRestrictDataObserver();
        }
    }

    /**
     * Compares the live state with the cached preference and, only when they differ, stores the
     * new value and notifies listeners, so callbacks that change nothing broadcast nothing. For
     * example, cached false with a newly detected child account gives true, which is cached and
     * then broadcast.
     */
    private void refreshChildModeState() {
        boolean isChildMode = isChildMode();
        boolean isChildModeFromCache = ParentControlPreferenceManager.getInstance().isChildMode();
        Logger.debugLog(TAG, "isChildMode: " + isChildMode + " isChildModeFromCache: "
            + isChildModeFromCache);
        if (isChildModeFromCache != isChildMode) {
            ParentControlPreferenceManager.getInstance().setChildMode(isChildMode);
            notifyChildModeChangeOnUi(isChildMode);
        }
    }

    /**
     * Within this class the flag is only ever set to true, never cleared.
     */
    private void cacheChildModeFlag() {
        if (isChildMode()) {
            BrowserPreferenceManager.getInstance().setHasEnteredChildMode(true);
        }
    }

    private int queryContentRestrictionsType() {
        return contentRestrictionsClient.queryContentRestrictionsType();
    }

    public static ChildModeManager getInstance() {
        return INSTANCE;
    }

    private void schedulePushSettingsUpdate() {
        AppExecutors.getInstance().getNetworkIo().submit(
            ChildModeManager::disablePushOnCachedChildMode);
    }

    private void initContentRestrictionsWebSites() {
        Logger.infoLog(TAG, "initContentRestrictionsWebSites");
        contentRestrictionsClient.initContentRestrictionsClient();
    }

    private void scheduleRestrictUrlUpdate() {
        AppExecutors.getInstance().getDb().submit(this::updateRestrictUrlList);
    }

    /**
     * True only for active parent control or content restrictions; unlike isChildMode, a child
     * account or kids mode alone does not count.
     */
    @WorkerThread
    public boolean isChildModeRestricted() {
        return  isParentControlActive() || isContentRestrictionsActive();
    }

    public boolean isChildAccount() {
        return childAccountClient.isChildAccount();
    }

    /**
     * The permission checks below call this on each use, so they follow the current state rather
     * than the cached preference flag.
     */
    @WorkerThread
    public boolean isChildMode() {
        return isChildAccount() || isChildModeRestricted()
            || KidsModeManager.getInstance().isRestrictEnabled();
    }

    public boolean isGrowUpPending() {
        return ServiceLocationManager.getInstance().isNotificationPushAllowed() && isChildrenGrownUp();
    }

    /**
     * Grown up means a logged-in account that is not in restricted child mode, with either a
     * nonzero getTmsGrowUpTime() or isHmsTrackLimited() true, and not yet resigned. For example,
     * time 0, track-limited true and resigned false give true; resigned true always gives false.
     */
    public boolean isChildrenGrownUp() {
        if (!HwAccountManager.getInstance().hasHwAccountLogin()) {
            Logger.infoLog(TAG, "account is not logged in");
            return false;
        }

        if (ChildModeManager.getInstance().isChildModeRestricted()) {
            Logger.infoLog(TAG, "is children mode");
            return false;
        }

        boolean isTmsGrowUp =
            BrowserPreferenceManager.getInstance().getTmsGrowUpTime() != 0L;
        boolean isChildAccountGrowUp = BrowserPreferenceManager.getInstance().isHmsTrackLimited();
        boolean isResign = BrowserPreferenceManager.getInstance().isChildAccountResigned();
        Logger.infoLog(TAG, "children grow up: isTMSGrowUp " + isTmsGrowUp
            + " isChildAccountGrowUp " + isChildAccountGrowUp + " isResign " + isResign);
        return !isResign && (isTmsGrowUp || isChildAccountGrowUp);
    }

    public boolean isChildAccountNeedResign() {
        return childAccountClient.isNeedResignChildAccount();
    }

    /**
     * A null or empty URL, or no active black list, returns false before the matcher is consulted.
     */
    public boolean isBlackListUrl(@Nullable String url) {
        if (url == null || StringUtils.isEmpty(url)) {
            return false;
        }
        if (!isBlackListRestrictActive()) {
            return false;
        }
        return urlMatcher.isBlackOrWhiteUrl(url);
    }

    /**
     * A null or empty URL, or no active white list, returns false; otherwise the matcher's result
     * is returned.
     */
    public boolean isWhiteListUrl(@Nullable String url) {
        if (url == null || StringUtils.isEmpty(url)) {
            return false;
        }
        if (!isWhiteListRestrictActive()) {
            return false;
        }
        return urlMatcher.isBlackOrWhiteUrl(url);
    }

    public boolean isWhiteListRestrictActive() {
        if (isParentControlActive()) {
            return parentControlClient.queryBrowserRestrictType() == BrowserRestrictType.WHITE_LIST_RESTRICT;
        }
        if (isContentRestrictionsActive()) {
            return queryContentRestrictionsType() == BrowserRestrictType.WHITE_LIST_RESTRICT;
        }
        return false;
    }

    public boolean isYouthAccount() {
        return childAccountClient.isYouthAccount();
    }

    public boolean needDirectSearch() {
        boolean needDirect = !isChildMode();
        Logger.infoLog(TAG, "needDirectSearch: " + needDirect);
        return needDirect;
    }

    /**
     * Sends the child-account login event only while the need-resign flag set in initChildMode is
     * still true; clearNeedResignFlag turns that flag off.
     */
    public void handleChildAccountChange() {
        if (isChildAccountNeedResign()) {
            Logger.infoLog(TAG, "onChangeToChildAccount");
            AgreementStateManager.getInstance().sendChildAccountLoginEvent();
        }
    }

    public void removeChildModeStatusListener(@Nullable ChildModeStatusChangeListener listener) {
        if (listener == null) {
            Logger.warnLog(TAG, "listener is null when remove");
            return;
        }
        statusListeners.remove(listener);
        Logger.infoLog(TAG, "remove one listener!");
    }

    /**
     * Zeroing the grow-up time turns off that part of isChildrenGrownUp, and passing isResign true
     * makes isChildrenGrownUp return false regardless of the other flags.
     */
    public void resetGrowUpPreferences(boolean isResign) {
        BrowserPreferenceManager.getInstance().setTmsGrowUpTime(0L);
        BrowserPreferenceManager.getInstance().setChildAccountGrowUp(false);
        BrowserPreferenceManager.getInstance().setChildAccountResigned(isResign);
        Logger.infoLog(TAG, "reset growing up sp");
    }

    public void clearNeedResignFlag() {
        childAccountClient.setNeedResignChildAccount(false);
    }

    /**
     * Unregisters every status and data observer, including data observers that
     * registerAllObservers skipped because their mode was inactive.
     */
    public void unregisterAllObservers() {
        parentControlClient.unregisterParentControlStatusObserver();
        parentControlClient.unregisterParentControlDataObserver();
        childAccountClient.unregisterAccountListener();
        contentRestrictionsClient.unRegisterContentRestrictStatusObserver();
        contentRestrictionsClient.unRegisterContentRestrictDataObserver();
    }

    /**
     * The account client is updated only when it is present, but the child-account preference is
     * written in every case.
     */
    public void updateAccountInfo(boolean isChild, String uid) {
        if (childAccountClient != null) {
            Logger.infoLog(TAG, "updateAccountInfo");
            childAccountClient.updateCurrentUidGrownUp(isChild, uid);
        }
        BrowserPreferenceManager.getInstance().setIsChildAccount(isChild);
    }

    @Override
    public void addRestrictUrlObserver(@NonNull RestrictUrlObserver observer) {
        if (!restrictUrlObservers.contains(observer)) {
            restrictUrlObservers.add(observer);
        }
    }

    public void addChildModeStatusListener(ChildModeStatusChangeListener listener) {
        if (listener == null) {
            Logger.warnLog(TAG, "listener is null when add");
            return;
        }
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
            Logger.infoLog(TAG, "add one listener!");
        }
    }

    /**
     * Each check method below returns false and shows a toast when child mode is on, and returns
     * true otherwise.
     */
    public boolean checkOfflineWebPageAllowed() {
        return ChildModeToastTools.checkOfflineWebPage(isChildMode());
    }

    public boolean checkClearBrowsingAllowed() {
        return ChildModeToastTools.checkClearBrowsing(isChildMode());
    }

    public boolean checkClearHistoryAllowed() {
        return ChildModeToastTools.checkClearHistory(isChildMode());
    }

    public boolean checkDownloadRecordsDeleteAllowed() {
        return ChildModeToastTools.checkDownloadRecordsDelete(isChildMode());
    }

    public boolean checkDeleteHistoryAllowed() {
        return ChildModeToastTools.checkDeleteHistory(isChildMode());
    }

    public boolean canMaliUrlInterceptClose() {
        boolean isClose = !isChildMode();
        Logger.infoLog(TAG, "canMaliUrlInterceptClose: " + isClose);
        return isClose;
    }

    /**
     * Blocks only a feed intent that has no browser target, and only while in child mode; every
     * other intent is allowed.
     */
    public boolean canOpenPushNewsFeed(@NonNull Intent intent) {
        boolean isHwBrowserNoTarget =
            UrlParamsInfoUtil.isHwBrowserNoTarget(intent);
        boolean isNewsFeedIntent =
            UrlParamsInfoUtil.isFeedIntent(intent);
        if (ChildModeManager.getInstance().isChildMode() && isNewsFeedIntent
            && isHwBrowserNoTarget) {
            Logger.infoLog(TAG, "current is child mode, push newsFeed can not open");
            return false;
        }
        return true;
    }

    /**
     * Only news-feed detail URLs are refused, and only in child mode; outside child mode any URL,
     * including null, is allowed.
     */
    public boolean isUrlAllowed(@Nullable String url) {
        return !isChildMode() || !UrlUtils.isNewsFeedDetailUrl(url);
    }

    public boolean checkIncognitoAllowed() {
        return ChildModeToastTools.checkIncognito(isChildMode());
    }

    public boolean checkUrlRestrictType(@Nullable String url) {
        return checkChildModeRestrictType(url, null);
    }

    /**
     * Reloads the stored list for the new type and caches that type on the parent control client.
     */
    @Override
    public void onBrowserRestrictTypeChange(int restrictType) {
        parentControlRepository.loadRestrictUrlsAsync(restrictType);
        parentControlClient.setCachedRestrictType(restrictType);
    }

    @Override
    public void onBrowserRestrictUpdateTimeChange(String updateTime) {
        ParentControlPreferenceManager.getInstance().setUpdateTime(updateTime);
    }

    @Override
    public void onChildAccountChange(boolean isChild) {
        Logger.infoLog(TAG, "onChildAccountChange isChildAccount: " + isChild);
        refreshChildModeState();
    }

    @Override
    public void onContentRestrictionsStatusChange(boolean isContentRestrictionsMode) {
        Logger.infoLog(TAG,
            "onContentRestrictionsStatusChange isContentRestrictionsMode "
                + isContentRestrictionsMode);
        refreshChildModeState();
    }

    @Override
    public void onContentRestrictionsUrlChange() {
        notifyRestrictUrlObservers();
    }

    /**
     * Turning parent control off resets the repository, and turning it on schedules a fresh list
     * update on the DB executor. In both cases the combined child-mode state is then re-evaluated.
     */
    @Override
    public void onParentControlModeStatusChange(boolean isParentControlMode) {
        if (!isParentControlMode) {
            parentControlRepository.reset();
        } else {
            scheduleRestrictUrlUpdate();
        }
        refreshChildModeState();
    }

    @Override
    public void onRestrictUrlChangeChange(@Nullable List<String> restrictUrls, String updateTime,
        int restrictType) {
        // The last argument is true only when the changed list's type equals the client's current
        // restrict type.
        parentControlRepository.updateRestrictUrls(restrictUrls, restrictType, updateTime,
            parentControlClient.queryBrowserRestrictType() == restrictType);
    }

    /**
     * Returns true when the URL should be blocked. Outside restricted child mode, or for a URL
     * that is null or not http/https, it returns false without calling the callback. In black-list
     * mode a matched URL is blocked. In white-list mode the matcher result is passed to the
     * callback as isNotWhite, but the negation is returned, so an unmatched URL is blocked: a
     * matcher result of false returns true.
     */
    public boolean checkChildModeRestrictType(@Nullable String url,
        @Nullable CheckChildModeRestrictTypeCallBack callback) {
        if (!isChildModeRestricted()) {
            Logger.warnLog(TAG,
                "current is not child mode or CheckChildModeRestrictTypeCallBack is null");
            return false;
        }
        int restrictType = queryRestrictType();
        Logger.infoLog(TAG, "checkChildModeRestrictType: " + restrictType);
        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }
        switch (restrictType) {
            case BrowserRestrictType.BLACK_LIST_RESTRICT:
                boolean isBlack = urlMatcher.isBlackOrWhiteUrl(url);
                if (callback != null) {
                    callback.handleBlackList(isBlack, url);
                }
                return isBlack;
            case BrowserRestrictType.WHITE_LIST_RESTRICT:
                boolean isNotWhite = urlMatcher.isBlackOrWhiteUrl(url);
                if (callback != null) {
                    callback.handleWhiteList(isNotWhite, url);
                }
                return !isNotWhite;
            default:
                if (callback != null) {
                    callback.handleNoRestrict(url);
                }
                return false;
        }
    }

    @WorkerThread
    public int queryRestrictType() {
        if (isParentControlActive()) {
            Logger.infoLog(TAG, "current is parentControl");
            return parentControlClient.queryBrowserRestrictType();
        } else if (isContentRestrictionsActive()) {
            Logger.infoLog(TAG, "current is content restrictions");
            return queryContentRestrictionsType();
        }
        return BrowserRestrictType.NO_RESTRICT;
    }

    /**
     * Parent control wins over a child account, which wins over content restrictions; an active
     * parent control together with a child account gives CHILD_MODE_TYPE_PARENT_CONTROL.
     */
    public int getChildModeType() {
        if (isParentControlActive()) {
            return CHILD_MODE_TYPE_PARENT_CONTROL;
        } else if (isChildAccount()) {
            return CHILD_MODE_TYPE_CHILD_ACCOUNT;
        } else if (isContentRestrictionsActive()) {
            return CHILD_MODE_TYPE_CONTENT_RESTRICTIONS;
        }
        return CHILD_MODE_TYPE_NONE;
    }

    @Override
    public void removeRestrictUrlObserver(@NonNull RestrictUrlObserver observer) {
        restrictUrlObservers.remove(observer);
    }

    /**
     * Returns the black-list code only when no black-list restriction is active and the account is
     * not a child account; every other combination returns the white-list code.
     */
    @WorkerThread
    public int getChildAccountCategory() {
        boolean isYouth =
            !isBlackListRestrictActive() && !isChildAccount();
        return isYouth ? BrowserRestrictType.BLACK_LIST_RESTRICT
            : BrowserRestrictType.WHITE_LIST_RESTRICT;
    }

    @NonNull
    public Set<String> getRestrictedWebSites() {
        if (isParentControlActive()) {
            Logger.infoLog(TAG, "current mode: parent control");
            return parentControlRepository.getRestrictUrls();
        } else if (isContentRestrictionsActive()) {
            Logger.infoLog(TAG, "current mode: content restrict");
            int restrictType = queryContentRestrictionsType();
            return contentRestrictionsClient.getWebSiteListByType(restrictType);
        }
        return new CopyOnWriteArraySet<>();
    }

    /**
     * Observers are registered before the list update and the state refresh. The need-resign flag
     * is computed from the cached flag before refreshChildModeState overwrites it, so it is true
     * only when the cache said not child mode but the account is now a child account.
     */
    public void initChildMode() {
        registerAllObservers();
        scheduleRestrictUrlUpdate();
        initContentRestrictionsWebSites();
        childAccountClient.setNeedResignChildAccount(
            !ParentControlPreferenceManager.getInstance().isChildMode() && isChildAccount());
        schedulePushSettingsUpdate();
        refreshChildModeState();
    }

    /**
     * Optional hook for checkChildModeRestrictType; for a restricted http/https URL, exactly one
     * handler runs, chosen by the restrict type.
     */
    public interface CheckChildModeRestrictTypeCallBack {
        void handleBlackList(boolean isNotAllowed, @Nullable String url);

        void handleWhiteList(boolean isNotAllowed, @Nullable String url);

        void handleNoRestrict(@Nullable String url);

        void setTab(Tab tab);
    }
}
