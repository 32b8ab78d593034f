/*
 * Holds a set of whitelisted hosts read from a JSON file in the HBS directory and answers whether
 * a URL's host is in that set; it also parses the top sites JSON file on request. loadSecurityUrls
 * builds a fresh map and only then swaps it into the volatile static reference.
 * checkUrlInWhiteList reads that reference without locking, so lookups keep using the previous map
 * until a reload finishes. Both load methods are synchronized on the singleton. Every load failure
 * is logged and reported with event 9999 and error code 101_002102, and it leaves any earlier
 * result untouched.
 */
package com.huawei.browser.malicious;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.browser.cache.SecurityUrlWhiteListCache;
import com.huawei.browser.cache.TopSitesCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.SecurityURLWhiteItem;
import com.huawei.browser.configserver.model.SecurityURLWhiteItemFile;
import com.huawei.browser.configserver.model.TopSites;
import com.huawei.browser.configserver.model.TopSitesFile;
import com.huawei.browser.log.Logger;
import com.huawei.browser.omnibox.topsite.TopSitesUtils;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * The cache of safe urls loaded from whitelist file.
 */
public class SecurityUrlCache {
    /**
     * Joined to the HBS directory path with "/" to form the whitelist file location that
     * loadSecurityUrls reads.
     */
    private static final String WHITE_LIST_FILE_NAME = "securlwhitelist.json";

    private static final String TAG = "SecurityUrlCache";

    // The map of security urls (hosts only) loaded from securlwhitelist file
    private static volatile ConcurrentMap<String, String> hostCache = new ConcurrentHashMap<>();

    /**
     * Created eagerly when the class loads. The map it reads is static, so this instance holds no
     * state of its own.
     */
    private static final SecurityUrlCache INSTANCE = new SecurityUrlCache();

    private SecurityUrlCache() {
    }

    /**
     * Get the instance of SecurityUrlCache.
     *
     * @return instance of the SecurityUrlCache itself.
     */
    public static SecurityUrlCache getInstance() {
        return INSTANCE;
    }


    /**
     * Synchronized, so overlapping reloads run one after another. Readers are not blocked because
     * checkUrlInWhiteList takes no lock.
     */
    private synchronized void loadSecurityUrls() {
        Logger.info(TAG, "loadSecurityUrlsFromFile begin");
        String specificFile = TopSitesUtils.getHbsDirPath(AppContextHolder.getAppContext())
                + "/" + WHITE_LIST_FILE_NAME;
        // When the file is missing, the method returns before building a map, so any previously
        // loaded hosts stay in use.
        if (!FileUtils.fileExists(specificFile)) {
            Logger.error(TAG, "loadSecurityUrls: file not found " + specificFile);
            EventReporter.getInstance()
                    .reportEvent(9999,
                            new ErrorReport(specificFile, "101_002102",
                                    SecurityUrlWhiteListCache.getInstance().buildVersionInfo(null)));
            return;
        }

        try {
            // Filled off to the side so a reader never sees a half-built set. It is published in
            // one step further down.
            ConcurrentMap<String, String> newCache = new ConcurrentHashMap<>();
            SecurityURLWhiteItemFile urlFileList =
                    ConfigServerClient.getInstance().parseJsonFile(specificFile, SecurityURLWhiteItemFile.class);
            // Either a null parse result or a null body aborts the reload without replacing the
            // current cache.
            if (null == urlFileList || null == urlFileList.getBody()) {
                Logger.error(TAG, "loadSecurityUrls: file read error");
                EventReporter.getInstance()
                        .reportEvent(9999,
                                new ErrorReport(specificFile, "101_002102",
                                        SecurityUrlWhiteListCache.getInstance().buildVersionInfo(null)));
                return;
            }
            List<SecurityURLWhiteItem> list = urlFileList.getBody();
            Logger.info(TAG, "loadSecurityUrls: list size is: " + list.size());
            for (int i = 0; i < list.size(); ++i) {
                SecurityURLWhiteItem secureUrl = list.get(i);
                // Only the host is kept. A path or query in the whitelist entry plays no part in
                // matching.
                String secureHost = UriUtil.getHostByURI(secureUrl.getUrl());
                if (StringUtils.isEmpty(secureHost)) {
                    // Entries whose URL yields no host are logged and skipped, so one bad entry
                    // does not abort the reload.
                    Logger.logWithParams(TAG, "Wrong url found: ", secureUrl.getUrl());
                } else {
                    // update the new cache
                    newCache.put(secureHost, "index-" + i);
                }
            }
            // A volatile write, so the next checkUrlInWhiteList on any thread sees the complete
            // new map. An empty body produces an empty map, which makes every URL with a host fail
            // the check.
            hostCache = newCache;
        } catch (RuntimeException e) {
            // Hosts parsed before the exception are discarded and the old map stays in place.
            Logger.error(TAG, "loadSecurityUrlsFromFile runtime error: " + e.getMessage());
            EventReporter.getInstance()
                    .reportEvent(9999,
                            new ErrorReport(specificFile, "101_002102",
                                    SecurityUrlWhiteListCache.getInstance().buildVersionInfo(null)));

        } catch (Exception e) {
            Logger.error(TAG, "loadSecurityUrlsFromFile error: " + e.getMessage());
            EventReporter.getInstance()
                    .reportEvent(9999,
                            new ErrorReport(specificFile, "101_002102",
                                    SecurityUrlWhiteListCache.getInstance().buildVersionInfo(null)));
        }
        Logger.info(TAG, "loadSecurityUrlsFromFile ended");
    }

    /**
     * Test whether the url is in security url white list or not.
     *
     * @param url The url to be checked.
     * @return boolean result.
     */
    public boolean checkUrlInWhiteList(@Nullable final String url) {
        // Empty URLs return true, so callers skip checking them.
        if (UrlUtils.isEmptyUrl(url)) {
            return true;
        }

        // Content scheme pages (MDM error page) are treated as trusted
        if (null != url && url.startsWith("content://")) {
            Logger.debug(TAG, "MDM error page!");
            return true;
        }

        String host = UriUtil.getHostByURI(url);
        // A url without a host is treated as trusted.
        if (StringUtils.isEmpty(host)) {
            Logger.warn(TAG, "checkUrlInWhiteList bad url");
            return true;
        }
        Logger.debug(TAG, "checkUrlInWhiteList host: " + host);

        // The host must match a key exactly, with no suffix matching. "m.a.com" does not match an
        // entry for "a.com".
        if (hostCache.containsKey(host)) {
            Logger.debug(TAG, "Found in security urls cache: " + host);
            return true;
        } else {
            Logger.debug(TAG, "Not found in white list cache: " + host);
        }

        // Also returned before the first successful load, when the map is still empty.
        return false;
    }

    /**
     * Reload the secure whitelist async.
     */
    public void reloadAsync() {
        // Runs the reload on the network IO executor, so the caller returns without waiting for
        // file parsing.
        AppExecutors
            .getInstance()
            .getNetworkIo()
            .submit(new Runnable() {
                @Override
                public void run() {
                    // Calls the synchronous reload, so it waits if another load already holds the
                    // lock.
                    reload();
                }
            });
    }

    /**
     * Reload the secure whitelist.
     */
    public void reload() {
        // Blocks the calling thread for file reading and parsing, and while any concurrent load
        // holds the lock.
        loadSecurityUrls();
    }

    /**
     * Load top sites data.
     *
     * @return the top sites list, or null on failure
     */
    @Nullable
    public synchronized List<TopSites> loadTopSites() {
        Logger.info(TAG, "loadTopSitesFromFile begin");
        final Context context = AppContextHolder.getAppContext();
        // Reads the top sites JSON from the location that TopSitesUtils gives for the app context.
        // This is separate from the whitelist file.
        String specificFile = TopSitesUtils.getTopSitesJsonPath(context);
        if (!FileUtils.fileExists(specificFile)) {
            EventReporter.getInstance()
                    .reportEvent(9999,
                            new ErrorReport(specificFile, "101_002102",
                                    TopSitesCache.getInstance().buildVersionInfo(null, context)));
            Logger.error(TAG, "loadTopSites: file not found " + specificFile);
            return null;
        }

        try {
            TopSitesFile urlFileList =
                    ConfigServerClient.parseJsonFile(specificFile, TopSitesFile.class);
            // A null parse result is reported as an error. A null body further down is only logged
            // as a warning.
            if (null == urlFileList) {
                Logger.warn(TAG, "Top sites file load failed");
                EventReporter.getInstance()
                        .reportEvent(9999,
                                new ErrorReport(specificFile, "101_002102",
                                        TopSitesCache.getInstance().buildVersionInfo(null, context)));
                return null;
            }
            // Stays null when the body is missing, so callers get the same null as on failure. An
            // empty body list is returned as is.
            List<TopSites> topSitesList = null;
            // Load topSites
            if (urlFileList.getBody() != null) {
                topSitesList = urlFileList.getBody();
                Logger.info(TAG, "Topsites List Size: " + topSitesList.size());
            } else {
                Logger.warn(TAG, "Topsites List is null or empty");
            }
            return topSitesList;
        } catch (RuntimeException e) {
            // Unlike the path that finds no file, this path logs after reporting. Both catch
            // blocks then fall through to return null.
            EventReporter.getInstance()
                    .reportEvent(9999,
                            new ErrorReport(specificFile, "101_002102",
                                    TopSitesCache.getInstance().buildVersionInfo(null, context)));
            Logger.error(TAG, "loadTopSitesFromFile runtime error: " + e.getMessage());
        } catch (Exception e) {
            EventReporter.getInstance()
                    .reportEvent(9999,
                            new ErrorReport(specificFile, "101_002102",
                                    TopSitesCache.getInstance().buildVersionInfo(null, context)));
            Logger.error(TAG, "loadTopSitesFromFile error: " + e.getMessage());
        }
        // Reached only after one of the catch blocks runs, because every successful path returns
        // earlier.
        Logger.info(TAG, "loadTopSitesFromFile ended");
        return null;
    }
}
