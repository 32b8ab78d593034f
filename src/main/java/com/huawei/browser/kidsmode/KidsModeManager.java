package com.huawei.browser.kidsmode;

import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.childmode.ChildModeClientChangeListener;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.childmode.ChildModeStatusChangeListener;
import com.huawei.browser.childmode.RestrictUrlObserver;
import com.huawei.browser.childmode.RestrictUrlObserverManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.external.push.PushChildModeChangeHandler;
import com.huawei.browser.log.Logger;
import com.huawei.browser.matcher.delegate.BlackOrWhiteListMatcherDelegate;
import com.huawei.browser.preference.ParentControlPreferenceManager;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * manager for kids mode
 *
 */
public class KidsModeManager implements ChildModeClientChangeListener, RestrictUrlObserverManager {
    /**
     * Created eagerly at class load, so the repository constructor, and with it the
     * BrowserDatabase DAO lookup, runs the first time this class is touched.
     */
    private static final String TAG = "KidsModeManager";
    private static final KidsModeManager INSTANCE = new KidsModeManager();

    private final KidsModeClientImpl parentControlManager;

    private final KidsModeRepository repository;

    @NonNull private final List<RestrictUrlObserver> restrictUrlObservers = Collections.synchronizedList(
        new ArrayList<>());

    private final List<ChildModeStatusChangeListener> statusListeners;

    private final BlackOrWhiteListMatcherDelegate matcherDelegate;

    private KidsModeManager() {
        // Every change the repository makes to its in-memory domain set is passed on to
        // restrictUrlObservers through notifyUrlObservers.
        this.repository = new KidsModeRepository(this::notifyUrlObservers);
        this.matcherDelegate = new KidsModeUrlMatcher();
        this.statusListeners = new CopyOnWriteArrayList<>();
        this.parentControlManager = new KidsModeClientImpl(this);
    }

    /**
     * instance method
     * @return KidsModeManager, current object
     */
    public static KidsModeManager getInstance() {
        return INSTANCE;
    }

    /**
     * The order of these steps matters. The status observer is registered first. Website loading
     * runs on the db executor and push sync on the network executor, so both may finish after init
     * returns. The state refresh notifies listeners only when the cached flag differs.
     */
    public void init() {
        registerParentControlObservers();
        scheduleInitWebsites();
        scheduleKidsModePushSync();
        refreshKidsModeState();
    }

    private void registerParentControlObservers() {
        parentControlManager.registerParentControlStatusObserver();
        // The data observer is registered here only when kids mode is already active at init time.
        if (isKidsModeActive()) {
            parentControlManager.registerParentControlDataObserver();
        }
    }

    /**
     * unregister association observers.
     */
    public void unregisterParentControlObservers() {
        parentControlManager.unregisterParentControlStatusObserver();
        parentControlManager.unregisterParentControlDataObserver();
    }

    @Override
    public void onParentControlModeStatusChange(boolean isKidsMode) {
        refreshKidsModeState();
    }

    @Override
    public void onRestrictUrlChangeChange(@Nullable List<String> urlList, String updateTime,
        int forbidden) {
        // The list is always persisted under its own type, but the in-memory set is replaced only
        // when that type equals the current restrict type.
        repository.updateRestrictUrls(urlList, forbidden, updateTime,
            getRestrictType() == forbidden);
    }

    @Override
    public void onBrowserRestrictTypeChange(int restrictType) {
        // Reloads the in-memory set from the browser database for the new type, on the db
        // executor.
        repository.loadWebsitesAsync(restrictType);
    }

    @Override
    public void onBrowserRestrictUpdateTimeChange(String updateTime) {
        // Kept so isBrowserRestrictUrlUpdated can compare it with the parent-control time on the
        // next init.
        ParentControlPreferenceManager.getInstance().setKidpadUpdateTime(updateTime);
    }

    @Override
    public void onChildAccountChange(boolean isChildAccount) {
        // empty method body
    }
    /**
     * to determine whether the browser currently applies kids mode restrictions
     *
     * @return true means kids mode restrictions apply, false means no restriction.
     */
    public boolean isRestrictEnabled() {
        return isKidsModeActive();
    }

    /**
     * add RestrictUrlObserver
     *
     * @param listener listener
     */
    @Override
    public void addRestrictUrlObserver(@NonNull RestrictUrlObserver listener) {
        // to check is contain listener, if not then add it into observer list.
        if (!restrictUrlObservers.contains(listener)) {
            // Duplicates are ignored, so each observer is called once per change.
            restrictUrlObservers.add(listener);
        }
    }

    /**
     * remove restrictUrlObserver
     *
     * @param listener listener
     */
    @Override
    public void removeRestrictUrlObserver(@NonNull RestrictUrlObserver listener) {
        restrictUrlObservers.remove(listener);
    }

    /**
     * add status listener
     *
     * @param listener listener
     */
    public void addStatusListener(ChildModeStatusChangeListener listener) {
        if (listener == null) {
            Logger.warnLog(TAG, "listener is null when add");
            return;
        }
        // Duplicates are ignored. Because the list is copy-on-write, notifyStatusListeners can
        // iterate while listeners are added or removed.
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
            Logger.infoLog(TAG, "add one listener!");
        }
    }

    /**
     * remove the status listener
     *
     * @param listener the status listener
     */
    public void removeStatusListener(@Nullable ChildModeStatusChangeListener listener) {
        if (listener == null) {
            Logger.warnLog(TAG, "listener is null when remove");
            return;
        }
        statusListeners.remove(listener);
        Logger.infoLog(TAG, "remove one listener!");
    }

    /**
     * URL interception interface.
     *
     * @param url access url.
     * @return false means you can let it go, and true means that intercept.
     */
    public boolean isUrlBlockedByKidsMode(@Nullable String url) {
        // to check the url whether null or empty
        if (StringUtils.isEmpty(url)) {
            // An empty or null url is never blocked, and neither is any url while kids mode is
            // inactive.
            return false;
        }

        // to check kids mode is on or off
        if (!isKidsModeActive()) {
            return false;
        }

        // to check the restrict type
        final int restrictType = getRestrictType();

        switch (restrictType) {
            case 1: // black list
                // Type 1 blocks exactly the urls the matcher finds.
                return matcherDelegate.isBlackOrWhiteUrl(url);
            case 2: // white list
                return !matcherDelegate.isBlackOrWhiteUrl(url);
            default:
                return false;
        }
    }

    /**
     * check restrict URL without callback.
     *
     * @param url website url
     * @return true means you need shield, false means you can release
     */
    public boolean checkRestrictUrl(@Nullable String url) {
        return checkRestrictUrl(url, null);
    }

    /**
     * check restrict URL.
     *
     * @param url      website url
     * @param callback callback function
     * @return true means you need shield， false means you can release
     */
    public boolean checkRestrictUrl(@Nullable String url,
        @Nullable ChildModeManager.CheckChildModeRestrictTypeCallBack callback) {
        if (!isRestrictEnabled()) {
            Logger.warnLog(TAG, "browser has no restrict");
            // The callback is not invoked when no restriction applies.
            return false;
        }

        // to check is kids mode enabled or not.
        final int restrictType = getRestrictTypeIfKidsMode();
        Logger.infoLog(TAG, "checkKidsModeRestrictType: " + restrictType);

        // to check the url is https or http
        if (!URLUtil.isNetworkUrl(url)) {
            // Only http and https urls are checked. Any other url passes without a callback.
            return false;
        }

        switch (restrictType) {
            case 1: // black list
                boolean isBlack = matcherDelegate.isBlackOrWhiteUrl(url);

                if (callback != null) {
                    callback.handleBlackList(isBlack, url);
                }
                return isBlack;
            case 2: // white list
                // In white-list mode, a url not found by the matcher is blocked.
                boolean isWhite = matcherDelegate.isBlackOrWhiteUrl(url);

                if (callback != null) {
                    callback.handleWhiteList(isWhite, url);
                }
                // to check the url whether is in white list.
                return !isWhite;
            default:
                // Any type other than 1 or 2, including 0, reports no restriction.
                if (callback != null) {
                    callback.handleNoRestrict(url);
                }
                return false;
        }
    }

    /**
     * to get restrict type.
     *
     * @return if not kids mode, return 0, if kids mode open,
     * return the restrict type: 1 for black list, 2 for white list, otherwise no restriction.
     */
    public int getRestrictTypeIfKidsMode() {
        if (!isKidsModeActive()) {
            // Returns 0 whenever kids mode is inactive, whatever restrict type is stored.
            return 0;
        }

        Logger.infoLog(TAG, "current is kids mode");
        return getRestrictType();
    }

    private int getRestrictType() {
        return parentControlManager.queryBrowserRestrictType();
    }

    /**
     * to get the restrict websites
     * @return restrictWebsiteSet, the restrict site set
     */

    @NonNull
    public Set<String> getRestrictWebsites() {
        if (isKidsModeActive()) {
            Logger.infoLog(TAG, "current is kids mode");
            // Returns the repository's own set, so callers see later updates to it.
            return repository.getRestrictedDomains();
        }

        // A fresh empty set; changes to it do not reach the repository.
        return new CopyOnWriteArraySet<>();
    }

    private void scheduleInitWebsites() {
        AppExecutors.getInstance().getDb().submit(this::initRestrictWebsites);
    }

    private void scheduleKidsModePushSync() {
        AppExecutors.getInstance().getNetworkIo().submit(KidsModeManager::pushKidsModeStatus);
    }

    private static void pushKidsModeStatus() {
        // Only switches push on. A cached flag of false leaves push untouched here.
        if (ParentControlPreferenceManager.getInstance().isKidsMode()) {
            PushChildModeChangeHandler.setPushByChildMode(true);
        }
    }

    /**
     * Takes one of three paths. With an empty update time, the memory cache is cleared and stored
     * rows of the current type are deleted. If the update time is unchanged, domains are reloaded
     * from the browser database. Otherwise both lists are fetched from parent control and
     * persisted, and only the list for the current type goes into memory.
     */
    private void initRestrictWebsites() {
        final String updateTime = getRestrictUpdateTime();
        final int restrictType = getRestrictType();

        if (StringUtils.isEmpty(updateTime)) {
            Logger.infoLog(TAG, "initWebsites updateTime is empty");
            repository.updateRestrictUrls(null, restrictType, updateTime, true);
            return;
        }

        if (!isBrowserRestrictUrlUpdated()) {
            Logger.infoLog(TAG, "update urls from browser db");
            repository.loadWebsitesAsync(getRestrictType());
            return;
        }

        // type 1: black list
        final List<String> blacks = parentControlManager.getRestrictDomainsByType(1);
        repository.updateRestrictUrls(blacks,
                1, updateTime,
                restrictType == 1);

        // type 2: white list
        final List<String> whites = parentControlManager.getRestrictDomainsByType(2);
        repository.updateRestrictUrls(whites,
                2, updateTime,
                restrictType == 2);
    }

    private boolean isBrowserRestrictUrlUpdated() {
        String browserUpdateTime = ParentControlPreferenceManager.getInstance().getKidpadUpdateTime();
        String restrictUpdateTime = getRestrictUpdateTime();

        // The time counts as updated when the parent-control time is non-empty and differs from
        // the stored one. For example, "A" against "B" gives true, and an empty time gives false.
        // updateRestrictUrls stores the time, so the next init reads from the database.
        final boolean isUpdated = StringUtils.isNotEmpty(restrictUpdateTime) &&
                !StringUtils.equals(restrictUpdateTime, browserUpdateTime);

        Logger.infoLog(TAG, "isBrowserRestrictUrlUpdate: " + isUpdated);

        return isUpdated;
    }

    private String getRestrictUpdateTime() {
        return parentControlManager.queryBrowserRestrictUpdateTime();
    }

    private void notifyUrlObservers() {
        // The synchronized list holds its lock during forEach. Observers run on the caller's
        // thread, often the db executor, while add and remove calls wait.
        restrictUrlObservers.forEach(RestrictUrlObserver::onChanged);
    }

    private void refreshKidsModeState() {
        final boolean newState = isKidsModeActive();
        final boolean originalState = ParentControlPreferenceManager.getInstance().isKidsMode();

        Logger.debugLog(TAG, "isKidsMode: " + newState
            + ", isKidsModeFromCache: " + originalState);
        // Listeners are notified only on an actual change. The cached flag is written before
        // notification.
        if (newState == originalState) {
            return;
        }

        ParentControlPreferenceManager.getInstance().setKidsMode(newState);
        notifyKidsModeChange(newState);
    }

    private void notifyKidsModeChange(boolean isKidsMode) {
        Logger.infoLog(TAG, "notifyKidsModeChange isKidsMode: " + isKidsMode);
        // Status listeners are always called on the UI thread.
        ThreadUtils.runOnUiThread(() -> {
            notifyStatusListeners(isKidsMode);
        });
    }

    private boolean isKidsModeActive() {
        // Kids mode is never active when RomUtils.isHmsPackage() is true, whatever parent control
        // reports.
        return !RomUtils.isHmsPackage() && parentControlManager.isParentControl();
    }

    private void notifyStatusListeners(boolean isKidsMode) {
        for (ChildModeStatusChangeListener listener : statusListeners) {
            listener.onChildModeStatusChanged(isKidsMode);
        }
    }
}
