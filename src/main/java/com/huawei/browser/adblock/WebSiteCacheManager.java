/*
 * Keeps an in-memory map, capped at 100 entries, from which ad filter statuses are answered per
 * site. Keys made of scheme plus domain hold statuses written from a database via
 * updateStrategyFromDb and from server policy via updateByServerPolicy, while white-list entries
 * are keyed by the bare domain from updateWhiteList and updateByWhiteLists. Readers check
 * white-list matches first: a match makes the scheme-and-domain lookups return defaults, and a DB
 * status other than 0 takes precedence over the server status. Every public method that touches
 * the map is synchronized on the instance, as the HashMap itself is not thread-safe.
 */
package com.huawei.browser.adblock;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.AdDomainInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.utils.UrlUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Manager to hold statuses of domains in white list
 *
 */
public class WebSiteCacheManager {
    /**
     * Status values kept in each StrategyEntry: 0 when nothing is recorded, 1 for enabled, 2 for
     * disabled.
     */
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_ENABLED = 1;
    public static final int STATUS_DISABLED = 2;

    /**
     * Values returned by the fixed-ad status getter; getStatus also returns the OVERRIDE and RESET
     * values.
     */
    public static final int FIXED_STATUS_DEFAULT = 0;
    public static final int FIXED_STATUS_ENABLED = 1;
    public static final int FIXED_STATUS_DISABLED = 2;
    public static final int FIXED_STATUS_OVERRIDE = 3;
    public static final int FIXED_STATUS_RESET = 4;

    private static final String LOG_TAG = "WebSiteCacheManager";

    @Nullable
    private static volatile WebSiteCacheManager instance;

    private static final int MAX_CACHE_SIZE = 100;

    /**
     * Maps each key to its StrategyEntry; guarded by the instance lock, which callers of the
     * private helpers already hold.
     */
    private final Map<String, StrategyEntry> strategyCache = new HashMap<>();

    private WebSiteCacheManager() {
        strategyCache.clear();
    }

    public static WebSiteCacheManager getInstance() {
        if (instance == null) {
            synchronized (WebSiteCacheManager.class) {
                if (instance == null) {
                    instance = new WebSiteCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Checks every white-listed key with UrlUtils.matchDomain, so the cost grows with the cache
     * size.
     */
    private boolean isInWhiteList(@NonNull String domain) {
        // Returns true on the first white-listed key that UrlUtils.isDomainMatch pairs with the
        // domain; entries with a null key or value are skipped.
        for (Map.Entry<String, StrategyEntry> entry : strategyCache.entrySet()) {
            if (entry != null && entry.getKey() != null && entry.getValue() != null
                    && entry.getValue().isInWhiteList()
                    && UrlUtils.isDomainMatch(domain, entry.getKey())) {
                Logger.verboseLog(LOG_TAG, "enable is false, getStrategy, in allow list");
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for white-listed domains, so callers fall back to the default status even when
     * an entry exists under the scheme-and-domain key. A key mapped to null is removed on the way.
     */
    @Nullable
    private StrategyEntry getStrategy(@NonNull final String scheme, @NonNull final String domain) {
        if (isInWhiteList(domain)) {
            return null;
        }
        String key = scheme + domain;
        StrategyEntry strategyEntry = null;
        if (strategyCache.containsKey(key)) {
            strategyEntry = strategyCache.get(key);
            if (strategyEntry == null) {
                strategyCache.remove(key);
            }
        }

        return strategyEntry;
    }

    /**
     * Gives FIXED_STATUS_DEFAULT (0) when the domain is white-listed or unknown, otherwise the
     * stored fixed status.
     */
    public synchronized int getFixedAdFilterStatus(@NonNull final String scheme,
            @NonNull final String domain) {
        StrategyEntry strategyEntry = getStrategy(scheme, domain);
        if (strategyEntry == null) {
            Logger.verboseLog(LOG_TAG, "getFixedAdFilterStatus, strategy is null");
            return FIXED_STATUS_DEFAULT;
        } else {
            return strategyEntry.getFixedAdFilterStatus();
        }
    }

    /**
     * Whether to turn on ad blocking for normal ads, except for fixed ads.
     */
    public synchronized int getNormalAdFilterStatus(@NonNull final String scheme,
            @NonNull final String domain) {
        StrategyEntry strategyEntry = getStrategy(scheme, domain);
        if (strategyEntry == null) {
            Logger.verboseLog(LOG_TAG, "getNormalAdFilterStatus, strategy is null");
            return STATUS_DEFAULT;
        } else {
            // A DB status overrides the server one; for example DB status 2 with server status 1
            // gives 2, and DB status 0 with server status 1 gives 1.
            return strategyEntry.getDbStatus() != 0
                    ? strategyEntry.getDbStatus()
                    : strategyEntry.getNormalAdFilterStatus();
        }
    }

    /**
     * Takes a key used as-is and checks its host against the white list first, then the DB status,
     * then the server status; no entry, a null entry or zero statuses give STATUS_DEFAULT.
     */
    public synchronized int getStatus(@NonNull final String simpleUrl) {
        String hostName = SiteSettingUtils.getHostFromUrl(simpleUrl);
        for (Map.Entry<String, StrategyEntry> entry : strategyCache.entrySet()) {
            if (entry != null && entry.getKey() != null && entry.getValue() != null
                    && entry.getValue().isInWhiteList()
                    && UrlUtils.isDomainMatch(hostName, entry.getKey())) {
                Logger.verboseLog(LOG_TAG, "enable is false, getStatus, in white list");
                return STATUS_ENABLED;
            }
        }
        if (!strategyCache.containsKey(simpleUrl)) {
            return STATUS_DEFAULT;
        }
        StrategyEntry value = strategyCache.get(simpleUrl);
        if (value == null) {
            strategyCache.remove(simpleUrl);
            return STATUS_DEFAULT;
        }
        if (value.getDbStatus() != 0) {
            Logger.verboseLog(LOG_TAG, "enable is "
                    + (value.getDbStatus() == STATUS_ENABLED) + ", getStatus in db");
            return value.getDbStatus() == STATUS_ENABLED
                    ? STATUS_DISABLED
                    : FIXED_STATUS_OVERRIDE;
        }
        if (value.getNormalAdFilterStatus() != 0) {
            Logger.verboseLog(LOG_TAG, "enable is "
                    + (value.getNormalAdFilterStatus() == STATUS_ENABLED) + ", getStatus in server");
            return value.getNormalAdFilterStatus() == STATUS_ENABLED
                    ? FIXED_STATUS_RESET
                    : STATUS_DEFAULT;
        }
        return STATUS_DEFAULT;
    }

    /**
     * True when the key has no entry or its DB status is 0; the white list and server statuses are
     * not consulted.
     */
    public synchronized boolean isAdFilterDisabled(@NonNull final String scheme,
            @NonNull final String domain) {
        String key = scheme + domain;
        StrategyEntry strategyEntry = strategyCache.get(key);
        if (strategyEntry == null) {
            return true;
        } else {
            return strategyEntry.getDbStatus() == 0;
        }
    }

    public synchronized boolean isDomainInWhiteList(@NonNull final String url) {
        return isInWhiteList(url);
    }

    /**
     * Once the map holds 100 entries, existing keys are still updated but no new key is added.
     * deleteFlag clears the DB status to 0; otherwise whiteFlag selects STATUS_ENABLED and its
     * absence STATUS_DISABLED. For example an unknown key with whiteFlag true and deleteFlag false
     * is stored with DB status 1.
     */
    public synchronized void updateStrategyFromDb(@Nullable final String scheme,
            @Nullable final String domain, final boolean whiteFlag,
            final boolean deleteFlag) {
        if (strategyCache.size() > MAX_CACHE_SIZE) {
            return;
        }

        String key = scheme + domain;
        StrategyEntry strategyEntry = strategyCache.get(key);
        if (strategyEntry == null) {
            if (strategyCache.size() < MAX_CACHE_SIZE) {
                if (deleteFlag) {
                    strategyCache.put(key, new StrategyEntry(false, 0, 0, 0));
                } else {
                    strategyCache.put(key, new StrategyEntry(false, whiteFlag
                            ? STATUS_ENABLED
                            : STATUS_DISABLED, 0, 0));
                }
            }
        } else {
            if (deleteFlag) {
                strategyEntry.setDbStatus(0);
            } else {
                strategyEntry.setDbStatus(whiteFlag
                        ? STATUS_ENABLED
                        : STATUS_DISABLED);
            }
            strategyCache.put(key, strategyEntry);
        }
    }

    /**
     * Clears only the DB status of every entry; server and white-list values stay.
     */
    public synchronized void resetDbStatus() {
        for (Map.Entry<String, StrategyEntry> entry : strategyCache.entrySet()) {
            if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                entry.getValue().setDbStatus(0);
                strategyCache.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Writes both server flags as 1 or 2. Unlike updateStrategyFromDb, a full map of 100 entries
     * blocks updates to existing keys as well as new ones.
     */
    public synchronized void updateByServerPolicy(@NonNull String scheme, @NonNull String domain,
            final boolean policy, final boolean fixedAdPolicy) {
        if (strategyCache.size() >= MAX_CACHE_SIZE) {
            return;
        }

        String key = scheme + domain;
        StrategyEntry strategyEntry = strategyCache.get(key);
        if (strategyEntry == null) {
            strategyCache.put(key, new StrategyEntry(false, 0, policy
                    ? STATUS_ENABLED
                    : STATUS_DISABLED, fixedAdPolicy
                    ? STATUS_ENABLED
                    : STATUS_DISABLED));
        } else {
            strategyEntry.setNormalAdFilterStatus(policy
                    ? STATUS_ENABLED
                    : STATUS_DISABLED);
            strategyEntry.setFixedAdFilterStatus(fixedAdPolicy
                    ? STATUS_ENABLED
                    : STATUS_DISABLED);
            strategyCache.put(key, strategyEntry);
        }
    }

    /**
     * Keyed by the bare domain, not scheme plus domain. With the map full, the call is dropped for
     * new and existing domains alike.
     */
    public synchronized void updateWhiteList(@NonNull final String domain, final boolean isInList) {
        if (strategyCache.size() >= MAX_CACHE_SIZE) {
            return;
        }

        StrategyEntry strategyEntry = strategyCache.get(domain);
        if (strategyEntry == null) {
            strategyCache.put(domain, new StrategyEntry(isInList, 0, 0, 0));
        } else {
            strategyEntry.setInWhiteList(isInList);
            strategyCache.put(domain, strategyEntry);
        }
    }

    /**
     * Replaces all white list entries with the given domains.
     */
    public synchronized void updateByWhiteLists(@NonNull List<AdDomainInfo> adDomains) {
        Logger.infoLog(LOG_TAG, "updateByWhiteLists ");
        // Removes every white-listed entry first, which also drops any other statuses those
        // entries held.
        Iterator<Map.Entry<String, StrategyEntry>> iterator = strategyCache.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue().isInWhiteList()) {
                iterator.remove();
            }
        }

        // Domains go through updateWhiteList, so null or empty ones are skipped and those arriving
        // after the map reaches 100 entries are lost.
        for (AdDomainInfo adDomainInfo : adDomains) {
            if (adDomainInfo != null && !TextUtils.isEmpty(adDomainInfo.getDomain())) {
                updateWhiteList(adDomainInfo.getDomain(), true);
            }
        }
    }

    /**
     * A new key gets all statuses 0, while an existing one is taken off the white list, loses its
     * DB status and gets both server statuses set to 2; the full-map rule of updateByServerPolicy
     * applies.
     */
    public synchronized void resetPolicy(@NonNull final String scheme,
            @NonNull final String domain) {
        if (strategyCache.size() >= MAX_CACHE_SIZE) {
            return;
        }

        String key = scheme + domain;
        StrategyEntry strategyEntry = strategyCache.get(key);
        if (strategyEntry == null) {
            strategyCache.put(key, new StrategyEntry(false, 0, 0, 0));
        } else {
            strategyEntry.setInWhiteList(false);
            strategyEntry.setDbStatus(0);
            strategyEntry.setNormalAdFilterStatus(STATUS_DISABLED);
            strategyEntry.setFixedAdFilterStatus(STATUS_DISABLED);
            strategyCache.put(key, strategyEntry);
        }
    }

    /**
     * Mutable status holder shared by reference with the map, so setters change the cached state
     * without another put.
     */
    public static class StrategyEntry {
        private boolean isInWhiteListFlag;
        private int normalAdFilterStatus;

        private int fixedAdFilterStatus;

        private int dbStatus;

        public StrategyEntry() {
            isInWhiteListFlag = false;
            dbStatus = 0;
            normalAdFilterStatus = 0;
            fixedAdFilterStatus = 0;
        }

        /**
         * Arguments run white-list flag, DB status, normal status, fixed status, which is not the
         * field declaration order.
         */
        public StrategyEntry(boolean whiteFlag, int dbStatus, int normalAdFilterStatus,
                int fixedAdFilterStatus) {
            isInWhiteListFlag = whiteFlag;
            this.dbStatus = dbStatus;
            this.normalAdFilterStatus = normalAdFilterStatus;
            this.fixedAdFilterStatus = fixedAdFilterStatus;
        }

        public int getDbStatus() {
            return dbStatus;
        }

        public int getFixedAdFilterStatus() {
            return fixedAdFilterStatus;
        }

        public int getNormalAdFilterStatus() {
            return normalAdFilterStatus;
        }

        public boolean isInWhiteList() {
            return isInWhiteListFlag;
        }

        /**
         * Set the url status got from the DB cache.
         *
         * @param status status got from the DB cache
         */
        public void setDbStatus(int status) {
            this.dbStatus = status;
        }

        /**
         * Set the fixed ad blocking strategy status.
         *
         * @param status fixed ad blocking
         */
        public void setFixedAdFilterStatus(int status) {
            this.fixedAdFilterStatus = status;
        }

        public void setInWhiteList(boolean inWhiteList) {
            isInWhiteListFlag = inWhiteList;
        }

        /**
         * Set the status of the normal ad filter strategy.
         *
         * @param status normal ad blocking status
         */
        public void setNormalAdFilterStatus(int status) {
            this.normalAdFilterStatus = status;
        }
    }
}
