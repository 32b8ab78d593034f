/*
 * Rewrites the hosts of saved favorite URLs according to versioned domain mapping configs, each of
 * which maps lists of source hosts to one target host. Configs are parsed from JSON, either a
 * given cloud string or the saved preference, into a map keyed by version. Versions already
 * applied to the favorites database are kept in preferences as a JSON integer list.
 * updateNewsFeedBookmarksData finds the versions not yet applied, reports them, and rewrites
 * database rows version by version in ascending order. getUpdatedUrl applies every loaded version
 * to one URL. The updating flag admits one of these paths at a time, and configUpdate marks config
 * that arrived while a batch was running.
 */
package com.huawei.feedskit.feedlist;

import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.domainnameconfig.UrlDomainConfig;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;
import com.huawei.feedskit.favorite.FavoriteProvider;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.UriUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class BookmarksUrlDomainManage {

    public static final String TAG = "BookmarksUrlDomainManage";
    /**
     * Gson type used to parse the stored JSON list of applied versions.
     */
    private static final Type INT_LIST_TYPE = new ListTypeToken().getType();
    /**
     * Above this many source domains, queryNeedItem counts all favorites instead of querying once
     * per domain.
     */
    private static final int MAX_DOMAIN_NAME_THRESHOLD = 10;
    @Nullable
    private static volatile BookmarksUrlDomainManage sInstance;
    private final Type type = new ListUrlDomainConfigTypeToken().getType();
    /**
     * Sorted versions present in the loaded config but not yet applied locally; set by
     * isNeedUpdate and read by queryNeedItem and updateNewsFeedBookmarksDatabase.
     */
    @Nullable
    private List<Integer> mDifferent;
    /**
     * Taken with compareAndSet(false, true) as an entry gate; while it is held, getUpdatedUrl
     * returns its input unchanged and updateNewsFeedBookmarksData does nothing.
     */
    public final AtomicBoolean updating = new AtomicBoolean(false);
    /**
     * Set by updateConfigData and cleared when a batch starts; if it is set again during the
     * batch, the batch runs once more.
     */
    public volatile boolean configUpdate = false;
    @NonNull
    private final Map<Integer, UrlDomainConfig> urlDomainConfigHashMap = new ConcurrentHashMap<>();

    /**
     * Obtain the version cloud version number
     *
     *
     */
    @NonNull
    private List<Integer> getCloudVersionList() {
        if (urlDomainConfigHashMap.size() == 0) {
            Logger.i(TAG, "urlDomainConfig size is 0");
            return Collections.emptyList();
        }
        // Returns a new list, so callers can sort it without touching the map, whose key order is
        // not defined.
        return new ArrayList<>(urlDomainConfigHashMap.keySet());
    }

    /**
     * Change to the mapping table.
     *
     *
     */
    @Nullable
    private List<UrlDomainConfig.DomainMappingBean> getDomainMapping(int index, List<Integer> differentContentNumber) {
        // Resolves the version at the given position, then its config; returns null if that
        // version is no longer in the map.
        if (differentContentNumber.get(index) == null) {
            return null;
        }
        UrlDomainConfig urlDomainConfig = urlDomainConfigHashMap.get(differentContentNumber.get(index));
        if (urlDomainConfig == null) {
            Logger.e(TAG, "urlDomainConfig is null");
            return null;
        }
        return urlDomainConfig.getDomainMapping();
    }

    /**
     * Instance creation method.
     *
     *
     */

    public static BookmarksUrlDomainManage getInstance() {
        if (sInstance == null) {
            synchronized (BookmarksUrlDomainManage.class) {
                if (sInstance == null) {
                    sInstance = new BookmarksUrlDomainManage();
                }
            }
        }
        return sInstance;
    }

    /**
     * Obtain the version local version number
     *
     *
     */
    private List<Integer> getLocalVersionList() {
        String string = NewsFeedPreferenceManager.getInstance().getLocalVersionList();
        // An empty or missing preference gives a new mutable list, so updateLocalVersionSp can
        // append to it.
        if (StringUtils.isEmpty(string)) {
            return new ArrayList<>();
        }
        return GsonUtils.instance().fromJson(string, INT_LIST_TYPE);
    }

    /**
     * Compares the version numbers of the local and cloud hosts and determines whether update is required.
     *
     *
     */

    private boolean isNeedUpdate() {
        List<Integer> differentNumber = getDifferent();
        mDifferent = differentNumber;
        // Sorting the list also sorts mDifferent, since both refer to the same list, so versions
        // are applied in ascending order.
        Collections.sort(differentNumber);
        if (ListUtil.isEmpty(mDifferent)) {
            Logger.i(TAG, " cloud and local is same");
            return false;
        }
        return true;
    }

    /**
     * Parsing the configuration file data
     *
     * @param cloudConfig cloud updating data cache
     */

    private void refreshConfigurationData(@Nullable String cloudConfig) {
        // A null argument falls back to the saved config string; a given cloud string is parsed
        // but not saved here.
        String data = cloudConfig != null ? cloudConfig : NewsFeedPreferenceManager.getInstance().getDomainConfigData();
        List<UrlDomainConfig> urlDomainConfigsList = GsonUtils.instance().fromJson(data, type);
        // Empty or unparsable data keeps the previously loaded map as it was.
        if (ListUtil.isEmpty(urlDomainConfigsList)) {
            Logger.i(TAG, "null urlDomainConfigsList");
            return;
        }
        urlDomainConfigHashMap.clear();
        for (UrlDomainConfig urlDomainConfig : urlDomainConfigsList) {
            if (urlDomainConfig == null) {
                Logger.i(TAG, "null urlDomainConfig");
                continue;
            }
            // A later config with the same version replaces an earlier one.
            urlDomainConfigHashMap.put(urlDomainConfig.getVersion(), urlDomainConfig);
        }
    }

    /**
     * Updating the SP of a local version.
     *
     *
     */
    private void updateLocalVersionSp(final Integer number) {
        // Adds one applied version to the stored list and writes the whole list back as JSON.
        List<Integer> localVersionList = getLocalVersionList();
        localVersionList.add(number);
        String local = GsonUtils.instance().toJson(localVersionList);
        NewsFeedPreferenceManager.getInstance().saveLocalVersionList(local);
    }

    /**
     * Configuration items vary depending on the version.
     *
     *
     */
    private void updateNewsFeedBookmarksDatabase(int index, List<Integer> differentContentNumber) {
        if (mDifferent == null) {
            Logger.e(TAG, "updateNewsFeedBookmarksDatabase, mDifferent is null");
            return;
        }
        try {
            List<NewsfeedFavorite> favoritesList = FavoriteProvider.getInstance().getAllFavoriteItems();
            Logger.d(TAG, "favoritesList " + favoritesList.size());
            // With no favorites there is nothing to rewrite, so the version is recorded as applied
            // at once.
            if (ListUtil.isEmpty(favoritesList)) {
                updateLocalVersionSp(mDifferent.get(index));
                Logger.i(TAG, "favoritesList is empty");
                return;
            }
            List<UrlDomainConfig.DomainMappingBean> domainMapping = getDomainMapping(index, differentContentNumber);
            // An empty mapping returns before the version is recorded, so the version is found
            // unapplied again on the next run.
            if (domainMapping == null || ListUtil.isEmpty(domainMapping)) {
                Logger.i(TAG, "domainMapping is empty");
                return;
            }
            // Find the URLs to be replaced.
            for (int i = 0; i < favoritesList.size(); i++) {
                NewsfeedFavorite item = favoritesList.get(i);
                if (item == null || item.getUrl() == null) {
                    Logger.i(TAG, "url is null");
                    continue;
                }
                String url = item.getUrl();
                String host = UriUtils.getHost(url);
                for (int j = 0; j < domainMapping.size(); j++) {
                    UrlDomainConfig.DomainMappingBean map = domainMapping.get(j);
                    if (map == null) {
                        continue;
                    }
                    List<String> srcDomainItem = map.getSrcDomain();
                    String tgtDomain = map.getTgtDomain();

                    // Only hosts listed in the source domains are replaced.
                    if (srcDomainItem == null
                        || ListUtil.isEmpty(srcDomainItem)
                        || TextUtils.isEmpty(tgtDomain)
                        || !srcDomainItem.contains(host)) {
                        Logger.i(TAG, "no need update item.");
                        continue;
                    }

                    // replaceFirst treats the host as a regular expression and replaces its first
                    // match, which is the host in the URL's authority.
                    String newUrl = url.replaceFirst(host, tgtDomain);
                    Logger.d(TAG, "newUrl is " + newUrl + " tgtDomain " + tgtDomain + " srcDomainItem " + host);
                    item.setUrl(newUrl);

                    // If the new URL is already a favorite, delete this duplicate item.
                    if (FavoriteProvider.getInstance().isFavoritesRepeatsId(newUrl)) {
                        FavoriteProvider.getInstance().deleteSpecifiedIdData(item.getId());
                        // At most one mapping of this version is applied to each favorite.
                        break;
                    }

                    // If the list does not have this URL, update the URL.
                    FavoriteProvider.getInstance().updateFavoritesData(item);
                    Logger.i(TAG, "update item.");
                    break;
                }
            }
            // The version is recorded only after every favorite has been processed; an exception
            // skips this step, so the version is retried later.
            updateLocalVersionSp(mDifferent.get(index));
        } catch (SQLiteException e) {
            Logger.e(TAG, "newsfeed_favorite DB Error, SQLiteException " + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "newsfeed_favorite Error, Exception " + e.getMessage());
        }
    }

    /**
     * Updating a favourite source domain name.
     *
     *
     */
    private String updateNewsfeedUrl(int index, String url, List<Integer> differentContentNumber) {
        // Applies the first mapping of one version whose source list contains the URL's host, or
        // returns the URL unchanged.
        List<UrlDomainConfig.DomainMappingBean> domainMapping = getDomainMapping(index, differentContentNumber);
        if (domainMapping == null || ListUtil.isEmpty(domainMapping)) {
            Logger.e(TAG, "updateNewsfeedUrl\uff1adomainMapping is null");
            return url;
        }
        String host = UriUtils.getHost(url);
        for (int j = 0; j < domainMapping.size(); j++) {
            UrlDomainConfig.DomainMappingBean domainMappingBean = domainMapping.get(j);
            if (domainMappingBean == null) {
                Logger.e(TAG, "domainMappingBean is null");
                continue;
            }
            List<String> srcDomain = domainMappingBean.getSrcDomain();
            String tgtDomain = domainMappingBean.getTgtDomain();
            if (srcDomain == null || ListUtil.isEmpty(srcDomain) || TextUtils.isEmpty(tgtDomain)) {
                Logger.e(TAG, "srcDomain is null");
                continue;
            }
            Logger.d(TAG, "srcDomain is " + srcDomain + " " + host);
            if (srcDomain.contains(host)) {
                return url.replaceFirst(host, tgtDomain);
            }
        }
        return url;
    }

    /**
     * Get the common method for updating the source domain name.
     *
     *
     */
    public String getUpdatedUrl(String url) {
        // While another path holds the flag, the URL is returned unchanged.
        if (updating.compareAndSet(false, true)) {
            // An empty map is filled lazily from the saved config string.
            if (urlDomainConfigHashMap.size() == 0) {
                refreshConfigurationData(null);
                updating.set(false);
                Logger.e(TAG, "cloudData is null");
            }
            updating.set(false);
            // Config that arrived through updateConfigData schedules the database rewrite on the
            // database executor.
            if (configUpdate) {
                FeedsKitExecutors.instance().db().submit(this::updateNewsFeedBookmarksData);
            }
            // Versions are applied in ascending order and chained; for example, version 1 mapping
            // a to b and version 2 mapping b to c turn a URL on host a into one on host c.
            List<Integer> cloudData = getCloudVersionList();
            Collections.sort(cloudData);
            String updateUrl = url;
            Logger.d(TAG, "getUpdatedUrl url " + url + " cloudData " + cloudData);
            for (int i = 0; i < cloudData.size(); i++) {
                updateUrl = updateNewsfeedUrl(i, updateUrl, cloudData);
                Logger.d(TAG, "cloudData " + cloudData.get(i) + " updateUrl " + updateUrl);
            }
            return updateUrl;
        }
        return url;
    }

    /**
     * Query the number of sources if greater than 10 query all databases
     *
     *
     */

    public int queryNeedItem() {
        // Estimates how many favorites the pending versions affect; the result is only passed to
        // the report.
        if (mDifferent == null) {
            Logger.e(TAG, "queryNeedItem, mDifferent is null");
            return 0;
        }
        List<String> srcDomainTotaling = new ArrayList<>();
        int allCountAll = 0;
        for (int i = 0; i < mDifferent.size(); i++) {
            List<UrlDomainConfig.DomainMappingBean> domainMapping = getDomainMapping(i, mDifferent);
            if (domainMapping == null || ListUtil.isEmpty(domainMapping)) {
                continue;
            }
            for (int j = 0; j < domainMapping.size(); j++) {
                UrlDomainConfig.DomainMappingBean domainMappingBean = domainMapping.get(j);
                if (domainMappingBean == null) {
                    continue;
                }
                List<String> srcDomain = domainMappingBean.getSrcDomain();
                if (ListUtil.isEmpty(srcDomain)) {
                    Logger.e(TAG, "srcDomain is null");
                    continue;
                }
                srcDomainTotaling.addAll(srcDomain);
            }
        }
        if (ListUtil.isEmpty(srcDomainTotaling)) {
            return allCountAll;
        }
        try {
            Logger.i(TAG, " srcDomainTotaling  " + srcDomainTotaling.size());
            // For example, 12 collected source domains exceed the threshold of 10, so the total
            // favorite count is returned instead.
            if (srcDomainTotaling.size() > MAX_DOMAIN_NAME_THRESHOLD) {
                List<NewsfeedFavorite> allFavoriteItems = FavoriteProvider.getInstance().getAllFavoriteItems();
                if (ListUtil.isEmpty(allFavoriteItems)) {
                    return allCountAll;
                } else {
                    return allFavoriteItems.size();
                }
            }
            // Otherwise, the match counts for each collected source domain are summed.
            for (String item : srcDomainTotaling) {
                int count = FavoriteProvider.getInstance().getFavoritesMathchUrlCount(item);
                Logger.d(TAG, " count  " + count);
                allCountAll += count;
            }
        } catch (SQLiteException e) {
            Logger.e(TAG, "SQLiteException " + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "Error, Exception " + e.getMessage());
        }
        return allCountAll;
    }

    /**
     * Parse the new configuration data and schedule the bookmark update
     */
    public void updateConfigData(String cloudConfig) {
        Logger.i(TAG, " updateConfigData beginning");
        // Set before parsing, so a batch already running sees it and runs again.
        configUpdate = true;
        refreshConfigurationData(cloudConfig);
        // No parsed config means no database work is scheduled.
        if (urlDomainConfigHashMap.size() == 0) {
            return;
        }
        FeedsKitExecutors.instance().db().submit(this::updateNewsFeedBookmarksData);
    }

    /**
     * Update the favorite URLs for every configuration version not yet applied locally
     */
    public void updateNewsFeedBookmarksData() {
        // Only one batch runs at a time; a call made while the flag is held returns at once.
        if (updating.compareAndSet(false, true)) {
            // Cleared before the work starts, so any config arriving during this batch sets it
            // again and triggers a rerun at the end.
            configUpdate = false;
            if (!isNeedUpdate()) {
                Logger.i(TAG, " no need update ");
                updating.set(false);
                return;
            }
            int number = queryNeedItem();
            Logger.i(TAG, " number " + number);
            if (mDifferent == null) {
                Logger.e(TAG, "updateNewsFeedBookmarksData, mDifferent is null");
                return;
            }
            // The report is sent before any rows change and carries the pending versions and the
            // estimated number of affected favorites.
            new DomainNameReport(
                "config",
                "0",
                mDifferent.toString(),
                String.valueOf(number)).doReport();
            // Each pending version is applied in turn to the current database rows.
            for (int i = 0; i < mDifferent.size(); i++) {
                updateNewsFeedBookmarksDatabase(i, mDifferent);
            }
            updating.set(false);
            // Runs the batch again when new config arrived during this one, so the latest mapping
            // is applied.
            if (configUpdate) {
                updateNewsFeedBookmarksData();
            }
        }
    }

    /**
     * Gaining Difference
     */

    private List<Integer> getDifferent() {
        List<Integer> localData = getLocalVersionList();
        List<Integer> cloudData = getCloudVersionList();
        // With no applied versions stored, every loaded version is pending.
        if (ListUtil.isEmpty(localData)) { // If no local record exists, the operation is the first one.
            return cloudData;
        }
        List<Integer> list = new ArrayList<>();
        for (Integer element : cloudData) {
            if (!localData.contains(element)) {
                list.add(element);
            }
        }
        return list;
    }

    private static class ListTypeToken extends TypeToken<List<Integer>> {}

    private static class ListUrlDomainConfigTypeToken extends TypeToken<List<UrlDomainConfig>> {}
}
