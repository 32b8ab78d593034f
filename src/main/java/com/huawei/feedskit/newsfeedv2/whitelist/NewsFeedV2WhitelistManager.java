/*
 * Keeps two independent whitelists for JS SDK pages behind one shared manager. The first is a flat
 * host list from the FeedsJSSDKDomainWhitelist config key, or a preset list. It is resolved once
 * by getWhitelist and queried by inWhitelist through a case-insensitive host comparison. The
 * second is a map from a (schema, host) pair to a rule list. That map is taken from
 * NewsFeedJsSdkCfg on every call, falling back to a preset when the config map is empty.
 * getWhitelistHwbr turns this map into a fresh TrustList, and inHwBrWhiteList searches its rule
 * lists for a host.
 */
package com.huawei.feedskit.newsfeedv2.whitelist;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.jsbridge.TrustList;
import com.huawei.feedskit.cache.InfoFlowSelfCfgCommonCache;
import com.huawei.feedskit.newsfeedv2.newsfeedjscfg.NewsFeedJsSdkCfg;
import com.huawei.feedskit.newsfeedv2.utils.NewsFeedJsSdkUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.webview.UriUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WhitelistManager
 *
 */
public class NewsFeedV2WhitelistManager {

    /**
     * Wildcard for the schema or host half of a Hwbr map key.
     */
    private static final String MATCH_ALL = "*";

    private static final String TAG = "NewsFeedV2WhitelistManager";

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built
     * instance.
     */
    @Nullable
    private static volatile NewsFeedV2WhitelistManager instance;

    /**
     * Preset for the flat list. getWhitelist caches this reference, so it has to be set before the
     * first lookup.
     */
    private List<String> presetWhiteList = new ArrayList<>();

    /**
     * Preset for the Hwbr map. It is read again on every getHwbrWhiteMap call, so replacing it
     * takes effect at once, unlike presetWhiteList.
     */
    private Map<Pair<String, String>, List<String>> presetHwbrWhiteList = new HashMap<>();

    /**
     * Null until resolved. After that it is returned as is, and the config is not read again.
     */
    @Nullable
    private List<String> whiteList;

    private NewsFeedV2WhitelistManager() {
    }

    /**
     * Picks the TrustList method by wildcard, checking schema first. A wildcard schema trusts the
     * rule as plain domains whatever the host says. A wildcard host trusts the rule for that
     * schema. Otherwise the rule is bound to the exact schema and host. For example, ("*", "*")
     * goes to addTrustedDomains and ("https", "*") goes to addTrustedSources.
     */
    private static void addWhiteList(TrustList trustList, String schema, String host,
        List<String> rule) {
        if (StringUtils.equals(schema, MATCH_ALL)) {
            trustList.addTrustedDomains(rule);
        } else if (StringUtils.equals(host, MATCH_ALL)) {
            trustList.addTrustedSources(schema, rule);
        } else {
            trustList.addTrustedRule(schema, host, rule);
        }
    }

    private Map<Pair<String, String>, List<String>> getHwbrWhiteMap() {
        Map<Pair<String, String>, List<String>> hwbrWhiteMap =
            NewsFeedJsSdkCfg.instance().getJsWhitelistMap();
        // Falls back as a whole rather than merging, so any configured entry hides all preset
        // entries.
        return hwbrWhiteMap.isEmpty() ? presetHwbrWhiteList : hwbrWhiteMap;
    }

    /**
     * 获取单例
     *
     * @return 返回实例
     */
    public static NewsFeedV2WhitelistManager getInstance() {
        if (instance == null) {
            synchronized (NewsFeedV2WhitelistManager.class) {
                if (instance == null) {
                    // Checked again under the lock so that two threads racing past the first null
                    // check create only one instance.
                    instance = new NewsFeedV2WhitelistManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取有效的白名单
     *
     * @return 有效的白名单列表
     */
    @NonNull
    public List<String> getWhitelist() {
        if (whiteList != null) {
            return whiteList;
        }

        if (!InfoFlowSelfCfgCommonCache.instance()
                .isContainKey("FeedsJSSDKDomainWhitelist")) {
            Logger.i(TAG, "config whiteList is null, use preset whitelist");
            // Caches the preset reference itself, so a later setPresetWhiteList does not change
            // the resolved list.
            whiteList = presetWhiteList;
            return whiteList;
        }

        setWhiteList(InfoFlowSelfCfgCommonCache.instance()
                .getValue("FeedsJSSDKDomainWhitelist"));
        // Keeps the @NonNull contract in case setWhiteList left the field null.
        return whiteList == null ? Collections.emptyList() : whiteList;
    }

    /**
     * get TrustList in Hwbr Version
     *
     * @return TrustList
     */
    @NonNull
    public TrustList getWhitelistHwbr() {
        // A new TrustList is built on each call from the current map, so configuration changes
        // show up on the next call.
        TrustList trustList = new TrustList();
        getHwbrWhiteMap().forEach((schemaAndHost, rule) -> {
            // Entries with a null key or a null rule list are skipped rather than added.
            if (schemaAndHost != null && rule != null) {
                // Trimming lets padded schema or host text still match the "*" wildcard.
                addWhiteList(trustList, schemaAndHost.first.trim(), schemaAndHost.second.trim(), rule);
            }
        });
        return trustList;
    }

    /**
     * Check whether the URL address is in the whitelist for Hwbr
     *
     * @param urlSrc Source URL Address
     * @return true: meaning it's in the whitelist; false: meaning not
     */
    public boolean inHwBrWhiteList(@Nullable String urlSrc) {
        String host = UriUtil.getHostByURI(urlSrc);
        if (TextUtils.isEmpty(host)) {
            Logger.i(TAG, "urlSrc host is empty!");
            return false;
        }

        // Only the rule lists are searched. The schema and host in the key play no part, so a host
        // listed under any key passes.
        for (Map.Entry<Pair<String, String>, List<String>> schemeAndHost : getHwbrWhiteMap().entrySet()) {
            List<String> value = schemeAndHost.getValue();
            if (ArrayUtils.containsIgnoreCase(value, host)) {
                Logger.d(TAG, "urlSrc inWhitelist!");
                return true;
            }
        }

        Logger.i(TAG, "urlSrc not inWhitelist!");
        return false;
    }

    /**
     * Check whether the URL address is in the whitelist
     *
     * @param urlSrc Source URL Address
     * @return true: meaning it's in the whitelist; false: meaning not
     */
    public boolean inWhitelist(@Nullable String urlSrc) {
        String host = UriUtil.getHostByURI(urlSrc);
        if (TextUtils.isEmpty(host)) {
            Logger.i(TAG, "urlSrc host is empty!");
            return false;
        }

        List<String> whiteList = getWhitelist();
        for (String url : whiteList) {
            // Whole-host comparison ignoring case, with no matching of subdomains against a
            // parent-domain entry.
            if (host.equalsIgnoreCase(url)) {
                Logger.d(TAG, "urlSrc inWhitelist!");
                return true;
            }
        }

        Logger.i(TAG, "urlSrc not inWhitelist!");
        return false;
    }

    /**
     * Set Hwbr default whitelist configuration information
     *
     * @param hwbrPresetWhiteList Default Whitelist Configuration Information
     */
    public void setHwbrPresetWhiteList(@Nullable Map<String, String> hwbrPresetWhiteList) {
        if (hwbrPresetWhiteList != null) {
            // NewsFeedJsSdkUtils.formatConversion turns the flat string map into the keyed form. A
            // null argument keeps the existing preset.
            presetHwbrWhiteList = NewsFeedJsSdkUtils.formatConversion(hwbrPresetWhiteList);
        }
    }

    /**
     * Set default whitelist configuration information
     *
     * @param presetWhiteList Default Whitelist Configuration Information
     */
    public void setPresetWhiteList(@Nullable List<String> presetWhiteList) {
        if (presetWhiteList != null) {
            Logger.i(TAG, "setPresetWhiteList");
            this.presetWhiteList = presetWhiteList;
        }
    }

    /**
     * Set Whitelist
     *
     * @param whitelistStr Whitelist JSON Array String
     */
    public void setWhiteList(@Nullable String whitelistStr) {
        if (TextUtils.isEmpty(whitelistStr)) {
            Logger.i(TAG, "whitelistStr is null!");
            // An empty list, not null, marks the list as resolved, so getWhitelist will not read
            // the config afterwards.
            this.whiteList = Collections.emptyList();
            return;
        }

        Type type = new TypeToken<List<String>>() {}.getType();
        // Gson needs the TypeToken to know the element type is String.
        this.whiteList = GsonUtils.instance().fromJson(whitelistStr, type);
        // An empty parsed array is replaced by the shared empty list.
        if (ListUtil.isEmpty(this.whiteList)) {
            Logger.i(TAG, "whitelistStr  is empty!");
            this.whiteList = Collections.emptyList();
        }
    }
}
