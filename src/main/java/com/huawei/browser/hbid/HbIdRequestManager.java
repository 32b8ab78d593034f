/*
 * Fetches id mapping data through UserInteractionIdCache's async getter, decrypts each entry's
 * account id in place, keeps the list in memory and reports the outcome to one optional listener.
 * Attempts start from requestHbId, from dispatcher event 1 (network connected) or from a scheduled
 * retry, and each goes through canRequest and the requesting flag first. The attempt count is read
 * and written through UserIdDataPreferenceManager, not kept here; once it reaches three with no
 * success, the request switch is cleared and the listener gets type 3. A successful response also
 * clears the switch, so later attempts stop.
 */
package com.huawei.browser.hbid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.UserInteractionIdCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.UserIdDataPreferenceManager;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.base.utils.KeyStoreEncryptUtils;

import account.hbid.HbIdMapResponse;
import account.hbid.HbIdMapping;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Requests, retries and caches HbId mapping data.
 *
 */
public class HbIdRequestManager implements HbIdRequestDelegate {
    private static final String TAG = "HbIdRequestManager";

    /**
     * Checked against the count from UserIdDataPreferenceManager, which startRequest raises before
     * each fetch, so the limit counts started attempts, not completed ones.
     */
    private static final int MAX_REQUEST_COUNT = 3;

    /**
     * Delay used while the count is below MAX_REQUEST_COUNT - 1: after the first failed attempt
     * the count is 1, 1 >= 2 is false, so the retry waits 60 s.
     */
    private static final long RETRY_DELAY_MS = 60_000L;

    /**
     * After the second failed attempt the count is 2, 2 >= 2 holds, so the last retry waits 300 s;
     * after the third, reachedRequestLimit stops retrying.
     */
    private static final long LONG_RETRY_DELAY_MS = 300_000L;

    /**
     * Stays null until getIdMapList reads the cache or a response succeeds; once set, it holds
     * decrypted entries.
     */
    @Nullable
    private List<HbIdMapping> idMapList;

    @Nullable
    private HbIdDataChangeListener dataChangeListener;

    /**
     * At most one retry is pending; it is cancelled when a new attempt starts and on destroy.
     */
    @Nullable
    private ScheduledFuture<Boolean> retryFuture;

    /**
     * Non-null exactly while registered for dispatcher event 1, and the same instance is passed
     * back when unregistering.
     */
    @Nullable
    private Dispatcher.Handler eventHandler;

    /**
     * Keeps a second fetch from starting while one is in flight; startRequest sets it and
     * onRequestComplete clears it.
     */
    private final AtomicBoolean requesting = new AtomicBoolean(false);

    /**
     * Request manager
     *
     * @return The instance
     */
    public static HbIdRequestDelegate getInstance() {
        // The holder class creates the instance on first call, and its constructor may register
        // the network listener.
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void requestHbId() {
        Logger.infoLog(TAG, "queryHbId");
        startRequest();
    }

    @Override
    public void destroy() {
        Logger.infoLog(TAG, "destroy");
        if (retryFuture != null) {
            // cancel(true) may interrupt a retry that is already running.
            retryFuture.cancel(true);
            retryFuture = null;
        }
        dataChangeListener = null;
        unregisterNetworkListener();
    }

    @Override
    public void setDataChangeListener(@Nullable HbIdDataChangeListener listener) {
        dataChangeListener = listener;
    }

    @Override
    public void removeDataChangeListener() {
        dataChangeListener = null;
    }

    @Override
    @NonNull
    public List<HbIdMapping> getIdMapList() {
        if (idMapList == null) {
            // If the cache holds nothing, cacheIdMapList sets an empty list, so later calls no
            // longer read the cache.
            cacheIdMapList(UserInteractionIdCache.getInstance().getCache());
        }
        // Returns the live field, not a copy.
        return idMapList == null ? new ArrayList<>() : idMapList;
    }

    @Override
    public void clearCache() {
        Logger.infoLog(TAG, "clearCache");
        UserInteractionIdCache.getInstance().invalidate();
        // Empties the list in place instead of nulling it, so lists already handed out become
        // empty too and getIdMapList does not reload from the cache.
        Optional.ofNullable(idMapList).ifPresent(List::clear);
    }

    @Override
    public boolean shouldRequestHbIdData() {
        return UserIdDataPreferenceManager.getInstance().shouldRequestUserIdData();
    }

    @Override
    public void setShouldRequestHbIdData(boolean shouldRequest) {
        Logger.infoLog(TAG, "set request switch= " + shouldRequest);
        UserIdDataPreferenceManager.getInstance().setShouldRequestUserIdData(shouldRequest);
    }

    private HbIdRequestManager() {
        // Registers only while the request switch is on, so network events never start a request
        // if it was off at creation.
        registerNetworkListener();
    }

    private boolean canRequest() {
        // Any false result ends the attempt before the count is raised.
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.infoLog(TAG, "oversea is not support.");
            return false;
        }
        if (!NetworkUtils.isNetWorkConnected(ContextUtils.getApplicationContext())) {
            Logger.infoLog(TAG, "network is not connected.");
            return false;
        }
        if (!UserIdDataPreferenceManager.getInstance().shouldRequestUserIdData()) {
            Logger.infoLog(TAG, "cache exist.");
            return false;
        }
        // With a count of 3 the attempt is refused even when the switch is still on.
        if (UserIdDataPreferenceManager.getInstance().getUserIdDataRequestCount()
                >= MAX_REQUEST_COUNT) {
            Logger.infoLog(TAG, "request count limit exceed.");
            return false;
        }
        return true;
    }

    private void decryptIdMapList(@Nullable List<HbIdMapping> hbIdMapList) {
        Optional.ofNullable(hbIdMapList).ifPresent(list -> decryptAll(list));
    }

    private void handleRequestFail() {
        if (reachedRequestLimit()) {
            HbIdDataChangeListener listener = dataChangeListener;
            if (listener != null) {
                // Type 3 with no list and no newest id means retries are exhausted.
                listener.onReceivedIdData(3, null, null);
            }
        } else {
            Logger.infoLog(TAG, "handlerRequestFail retry");
            scheduleRetry();
        }
    }

    private static void decryptEntry(HbIdMapping entry) {
        // Overwrites the account id with the value decrypted under a fixed key alias.
        entry.setAccountId(KeyStoreEncryptUtils.decrypt("huawei_browser_hbid_alias", entry.getAccountId()));
    }

    private static void decryptAll(List list) {
        // The raw list is cast per entry, and null entries are skipped.
        list.stream().filter(Objects::nonNull).forEach(entry -> decryptEntry((HbIdMapping) entry));
    }

    private static final class SingletonHolder {
        private static final HbIdRequestManager INSTANCE = new HbIdRequestManager();
    }

    private void onNetworkConnected(int type, Object options) {
        // The event alone is not trusted; connectivity is checked again before starting.
        if (!NetworkUtils.isNetWorkConnected(ContextUtils.getApplicationContext())) {
            return;
        }
        Logger.infoLog(TAG, "network connect.");
        startRequest();
    }

    private void onRequestComplete(Promise.Result result) {
        // Cleared before handling, so the retry or a new request triggered by the result is not
        // blocked by this finished fetch.
        this.requesting.set(false);
        handleResponse(result);
    }

    /**
     * Written as a Callable so the scheduler returns a ScheduledFuture<Boolean>; the returned
     * value is always TRUE.
     */
    private Boolean retryRequest() throws Exception {
        startRequest();
        return Boolean.TRUE;
    }

    private void handleResponse(@NonNull Promise.Result<HbIdMapResponse> result) {
        HbIdMapResponse response = result.getResult();
        // A null response and a nonzero code are both treated as failures and may schedule a
        // retry.
        if (response == null) {
            Logger.infoLog(TAG, "id data response is null");
            handleRequestFail();
            return;
        }
        if (response.getCode() != 0) {
            Logger.infoLog(TAG, "get id data fail");
            handleRequestFail();
            return;
        }
        // Decryption happens here, before the listener runs, so the listener receives the same
        // list with already decrypted ids.
        cacheIdMapList(response);
        Logger.infoLog(TAG, "get id data from cloud");
        // Clearing the switch makes canRequest refuse every later attempt.
        UserIdDataPreferenceManager.getInstance().setShouldRequestUserIdData(false);
        // Type 1 when mappings are present, 2 when the list is empty or null.
        int type =
                ListUtil.isEmpty(response.getIdMapList())
                        ? 2
                        : 1;
        // A local copy keeps a concurrent removeDataChangeListener from nulling the field between
        // the check and the call.
        HbIdDataChangeListener listener = dataChangeListener;
        if (listener != null) {
            listener.onReceivedIdData(
                    type,
                    response.getIdMapList(),
                    response.getNewestHbid());
        }
    }

    private void registerNetworkListener() {
        if (!shouldRequestHbIdData()) {
            return;
        }
        if (eventHandler == null) {
            eventHandler = (type, options) -> this.onNetworkConnected(type, options);
            BrowserDispatcher.getInstance()
                    .register(1, eventHandler);
        }
    }

    private void startRequest() {
        if (!canRequest()) {
            return;
        }
        // If two callers both pass canRequest, only the one that flips the flag proceeds.
        if (!requesting.compareAndSet(false, true)) {
            return;
        }
        Logger.infoLog(TAG, "start request");
        // This attempt supersedes any pending retry.
        if (retryFuture != null) {
            retryFuture.cancel(true);
            retryFuture = null;
        }
        // Raised before the fetch, so handleRequestFail sees a count that includes the current
        // attempt.
        UserIdDataPreferenceManager.getInstance()
                .setUserIdDataRequestCount(
                        UserIdDataPreferenceManager.getInstance().getUserIdDataRequestCount() + 1);
        UserInteractionIdCache.getInstance()
                .getAsync()
                .thenAccept(result -> onRequestComplete(result));
    }

    private boolean reachedRequestLimit() {
        if (UserIdDataPreferenceManager.getInstance().getUserIdDataRequestCount()
                >= MAX_REQUEST_COUNT) {
            Logger.infoLog(TAG, "request failed");
            // Clearing the switch here stops canRequest from accepting any further calls.
            UserIdDataPreferenceManager.getInstance().setShouldRequestUserIdData(false);
            return true;
        }
        return false;
    }

    private void scheduleRetry() {
        long delay =
                (UserIdDataPreferenceManager.getInstance().getUserIdDataRequestCount()
                        >= MAX_REQUEST_COUNT - 1)
                        ? LONG_RETRY_DELAY_MS : RETRY_DELAY_MS;
        Logger.infoLog(TAG, "schedule to request id data");
        retryFuture =
                AppExecutors.getInstance()
                        .getScheduler()
                        .schedule(() -> retryRequest(), delay, TimeUnit.MILLISECONDS);
    }

    private void cacheIdMapList(@Nullable HbIdMapResponse userHbIdData) {
        // A null response keeps the current list; if that list is null it becomes empty and
        // nothing is decrypted.
        if (userHbIdData != null) {
            idMapList = userHbIdData.getIdMapList();
        }
        if (idMapList == null) {
            idMapList = new ArrayList<>();
        } else {
            decryptIdMapList(idMapList);
        }
    }

    private void unregisterNetworkListener() {
        // The null check makes a repeated destroy a no-op.
        if (eventHandler != null) {
            BrowserDispatcher.getInstance()
                    .unregister(
                            1,
                            eventHandler);
            eventHandler = null;
        }
    }
}
