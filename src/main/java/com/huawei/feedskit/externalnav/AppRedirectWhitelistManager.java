/*
 * Decides whether a url may open a given app package, using a map from domain to a set of package
 * names parsed from JSON configuration. The map is built from the config cache on first query, or
 * replaced whenever updateWhitelist is called; both paths hold the instance lock. A query checks
 * the match-all entry first, then the url's lowercased host. A single lazily created instance is
 * shared through instance().
 */
package com.huawei.feedskit.externalnav;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * App唤醒白名单管理器。
 *
 * <p>{@link #KEY_MATCH_ALL_DOMAINS}域名下配置的包名对所有域名放行。
 */
public class AppRedirectWhitelistManager {
    private static final String TAG = "AppRedirectWhitelistManager";
    /**
     * Packages stored under this key are allowed for any url, and this check runs before the host
     * is parsed.
     */
    private static final String KEY_MATCH_ALL_DOMAINS = "";

    /**
     * Subclassing TypeToken keeps the generic List element type for Gson, which type erasure would
     * otherwise lose.
     */
    private static class ItemType extends TypeToken<List<AppRedirectWhitelistItem>> {
    }

    private final Type itemType = new ItemType().getType();

    @Nullable
    private static volatile AppRedirectWhitelistManager instance;

    /**
     * Double-checked locking; the volatile field makes a fully constructed instance visible to
     * other threads.
     */
    public static AppRedirectWhitelistManager instance() {
        if (instance == null) {
            synchronized (AppRedirectWhitelistManager.class) {
                if (instance == null) {
                    instance = new AppRedirectWhitelistManager();
                }
            }
        }

        return instance;
    }

    private AppRedirectWhitelistManager() {
    }

    /**
     * Null until the first load; after any update it is a non-null map, possibly empty.
     */
    @Nullable
    private HashMap<String, HashSet<String>> mWhitelist;

    /**
     * 首次访问时从配置缓存加载白名单。
     */
    @VisibleForTesting
    synchronized HashMap<String, HashSet<String>> getWhitelist() {
        // This loads only once, because a missing config still leaves an empty non-null map; later
        // changes must go through updateWhitelist.
        if (mWhitelist == null) {
            String json = InfoFlowSelfCfgCache.instance().getValue("AutomaticRedirectionWhitelistConfiguration");
            updateWhitelist(json);
        }

        return mWhitelist;
    }

    private boolean packageInWhitelist(@Nullable HashSet<String> packageNameSet, String packageName) {
        // A null set means the domain is not listed, so the result is false; an empty set admits
        // every package, so an entry whose package list is empty allows any app for that domain.
        return packageNameSet != null && (packageNameSet.isEmpty() || packageNameSet.contains(packageName));
    }

    /**
     * 查询url与包名是否在白名单中。
     *
     * @param url 跳转的url
     * @param packageName 目标App包名
     * @return true表示在白名单中
     */
    public boolean inWhitelist(@Nullable String url, String packageName) {
        HashMap<String, HashSet<String>> whitelist = getWhitelist();
        if (packageInWhitelist(whitelist.get(AppRedirectWhitelistManager.KEY_MATCH_ALL_DOMAINS), packageName)) {
            Logger.i(TAG, "allow all domains, package in whitelist");
            return true;
        }

        // Reached only when the match-all entry does not admit the package.
        String domain = UriUtil.getHostByURI(url);
        if (StringUtils.isEmpty(domain)) {
            Logger.w(TAG, "can not get domain from url");
            return false;
        }

        // Entries are stored lowercased, so an Example.COM host matches an example.com entry;
        // Locale.ENGLISH avoids locale-specific case rules.
        boolean allow = packageInWhitelist(whitelist.get(domain.toLowerCase(Locale.ENGLISH)), packageName);
        Logger.i(TAG, "allowRedirect: " + allow);
        return allow;
    }

    /**
     * App唤醒白名单更新
     */
    public synchronized void updateWhitelist(@Nullable String whitelistJson) {
        // The map is replaced first, so empty or unusable input leaves an empty whitelist instead
        // of the previous one.
        mWhitelist = new HashMap<>();
        if (StringUtils.isEmpty(whitelistJson)) {
            Logger.i(TAG, "json is empty");
            return;
        }

        List<AppRedirectWhitelistItem> itemList =
                (List<AppRedirectWhitelistItem>) GsonUtils.instance().fromJson(whitelistJson, this.itemType);
        if (ListUtil.isEmpty(itemList)) {
            Logger.i(TAG, "no whitelist item found");
            return;
        }

        for (AppRedirectWhitelistItem item : itemList) {
            if (item == null || !item.isValid()) {
                Logger.w(TAG, "item is not valid");
                continue;
            }

            String domain = item.domain.toLowerCase(Locale.ENGLISH);
            // Entries for the same domain are merged: two items for a.com listing p1 and p2 give
            // the set {p1, p2}, and a non-empty merge no longer admits every package.
            HashSet<String> set = this.mWhitelist.getOrDefault(domain, new HashSet<>());
            // Nulls are removed from the item's own list so that the set holds only real names.
            item.packageNameList.removeIf(Objects::isNull);
            set.addAll(item.packageNameList);
            this.mWhitelist.put(domain, set);
        }
    }
}
