package com.huawei.browser.tab.malicious;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.malicious.CloudPolicy;
import com.huawei.browser.malicious.SecurityPolicyConvertor;
import com.huawei.browser.utils.IncognitoImeUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.UriUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Caches malicious levels and list sources of urls.
 */
public class MaliciousUrlManager {
    private static final String LOG_TAG = "MaliciousUrlManager";

    /**
     * hosts or urls marked as malicious outside incognito mode
     */
    public static Set<String> maliciousUrls = new HashSet<>();

    /**
     * hosts or urls marked as malicious in incognito mode
     */
    public static Set<String> maliciousUrlsPrivate = new HashSet<>();

    /**
     * url : malicious level and jump url
     */
    private Map<String, MaliciousEntry> levels = new HashMap<>();

    /**
     * url : listSource
     */
    public Map<String, Integer> listSources = new HashMap<>();


    /**
     * Entries go to the set for the mode active at call time, and containsUrl reads only the set
     * for the current mode, so a url marked in incognito mode is not found outside it, and the
     * reverse.
     */
    private static void addToSet(String url) {
        if (IncognitoImeUtil.isIncognitoMode()) {
            maliciousUrlsPrivate.add(url);
        } else {
            maliciousUrls.add(url);
        }
    }

    private void clearListSources() {
        listSources.clear();
    }

    private void clearLevels() {
        levels.clear();
    }

    private boolean containsUrl(@Nullable String urlOrHost) {
        synchronized (MaliciousUrlManager.class) {
            if (IncognitoImeUtil.isIncognitoMode()) {
                return maliciousUrlsPrivate.contains(urlOrHost);
            }
            return maliciousUrls.contains(urlOrHost);
        }
    }

    private static String extractJumpUrl(MaliciousEntry maliciousEntry) {
        return MaliciousEntry.getJumpUrl(maliciousEntry);
    }

    private static CloudPolicy extractLevel(MaliciousEntry maliciousEntry) {
        return MaliciousEntry.getLevel(maliciousEntry);
    }

    /**
     * parse host from url and save host to filter, the url itself is saved
     * when no host can be parsed
     *
     * @param url malicious url
     */
    public static synchronized void addMaliciousUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.warnLog(LOG_TAG, "url is empty or null");
            return;
        }
        // The host is stored, not the url, so any path on that host matches later. The full url is
        // stored only when no host can be parsed, which is the same fallback shouldContinue uses
        // when it looks the url up.
        String host = UriUtils.getHost(Uri.parse(url));
        if (TextUtils.isEmpty(host)) {
            Logger.warnLog(LOG_TAG, "host is empty or null");
            addToSet(url);
        } else {
            addToSet(host);
        }
    }

    /**
     * clear malicious cache.
     */
    public static synchronized void clearMaliciousUrls() {
        // Both sets are emptied whatever the current mode. clearMaliciousCache leaves these static
        // sets alone.
        maliciousUrls.clear();
        maliciousUrlsPrivate.clear();
    }

    /**
     * clear malicious cache.
     */
    public void clearMaliciousCache() {
        Logger.infoLog(LOG_TAG, "clearMalicious Begin");
        clearLevels();
        clearListSources();
    }

    @Nullable
    public String getJumpUrl(@Nullable final String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        MaliciousEntry maliciousEntry = levels.get(url);
        return Optional.ofNullable(maliciousEntry).map(MaliciousUrlManager::extractJumpUrl).orElse(null);
    }

    /**
     * get maliciousListSource by url
     *
     * @param url url
     * @param def value returned when nothing is cached
     * @return listSource
     */
    public int getListSource(@Nullable final String url, int def) {
        if (StringUtils.isEmpty(url)) {
            return def;
        }
        Integer mapValue = listSources.get(url);
        return SafeUnbox.unbox(mapValue, def);
    }


    /**
     * get malicious level by url.
     *
     * @param url url
     * @return malicious level
     */
    @NonNull
    public CloudPolicy getMaliciousLevel(@Nullable final String url) {
        // A missing or empty url reads as level 0, so callers always get a non-null policy.
        if (StringUtils.isEmpty(url)) {
            return new CloudPolicy(0);
        }
        MaliciousEntry maliciousEntry = levels.get(url);
        CloudPolicy defaultLevel = new CloudPolicy(0);
        return Optional.ofNullable(maliciousEntry).map(MaliciousUrlManager::extractLevel).orElse(defaultLevel);
    }

    /**
     * Check whether url is malicious.
     *
     * @param url url
     * @return boolean
     */
    public boolean isMalicious(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return SecurityPolicyConvertor.isDialogPolicy(getMaliciousLevel(url));
    }

    /**
     * remove level of url in cache
     *
     * @param  url url
     */
    public void removeLevel(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.warnLog(LOG_TAG, "removeLevelOfMalicious : url is empty or null");
            return;
        }
        levels.remove(url);
    }

    /**
     * remove listSource of url in cache
     *
     * @param url url
     */
    public void removeListSource(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.warnLog(LOG_TAG, "removeListSourceOfMalicious : url is empty or null");
            return;
        }
        listSources.remove(url);
    }

    /**
     * save level result to cache
     *
     * @param url url
     * @param level level
     * @param jumpUrl jumpUrl
     */
    public void saveLevel(@Nullable String url, @NonNull CloudPolicy level, @Nullable String jumpUrl) {
        Logger.infoLog(LOG_TAG, "saveLevelOfMalicious : level is " + level);
        if (TextUtils.isEmpty(url)) {
            Logger.warnLog(LOG_TAG, "saveLevelOfMalicious : url is empty or null");
            return;
        }
        int levelInt = level.type;
        // Levels 0 and -1 are never cached; they drop any existing entry. A saved -1 therefore
        // reads back as 0 from getMaliciousLevel.
        if (levelInt == 0
            || levelInt == -1) {
            removeLevel(url);
        } else {
            levels.put(url, new MaliciousEntry(level, jumpUrl));
        }
    }

    /**
     * save listSource result to cache
     *
     * @param url  url
     * @param listSource listSource
     */
    public void saveListSource(@Nullable String url, int listSource) {
        Logger.infoLog(LOG_TAG, "saveListSourceOfMalicious : listSource is " + listSource);
        if (url == null || TextUtils.isEmpty(url)) {
            Logger.warnLog(LOG_TAG, "saveListSourceOfMalicious : url is empty or null");
            return;
        }
        // A listSource of 0 drops the entry instead of storing it. After saveListSource(u, 0),
        // getListSource(u, 5) returns 5, not 0.
        if (listSource == 0) {
            removeListSource(url);
        } else {
            listSources.put(url, listSource);
        }
    }

    /**
     * Check whether to load the url.
     *
     * @param url url
     * @return boolean
     */
    public synchronized boolean shouldContinue(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.warnLog(LOG_TAG, "checkContinue : url is empty or null");
            return true;
        }
        // Levels 0 and 1 always load. Level 2 loads only if addMaliciousUrl has marked the host
        // (or the url when it has no host) in the current mode. Every other level blocks the load.
        CloudPolicy policy = getMaliciousLevel(url);
        int levelInt = policy.type;
        if (levelInt == 0
                || levelInt == 1) {
            return true;
        } else if (levelInt == 2) {
            Uri uri = Uri.parse(url);
            String host = UriUtils.getHost(uri);
            if (TextUtils.isEmpty(host)) {
                Logger.warnLog(LOG_TAG, "checkContinue : host is empty or null");
                return containsUrl(url);
            }
            return containsUrl(host);
        } else {
            return false;
        }
    }

    /**
     * MaliciousEntry
     */
    private static class MaliciousEntry {
        @NonNull
        private final CloudPolicy level;

        @Nullable
        private final String jumpUrl;

        public MaliciousEntry(@NonNull CloudPolicy level, @Nullable String jumpUrl) {
            this.level = level;
            this.jumpUrl = jumpUrl;
        }

        static String getJumpUrl(MaliciousEntry maliciousEntry) {
            return maliciousEntry.jumpUrl;
        }

        static CloudPolicy getLevel(MaliciousEntry maliciousEntry) {
            return maliciousEntry.level;
        }
    }
}
