/*
 * Builds the JS bridge trust list from a cached JSON config. The config's "whitelist" object maps
 * each host to a ";"-separated list of "service.action" entries. parseWhitelist inverts this into
 * entry → hosts, and buildTrustList turns each entry into a domain, source or rule grant according
 * to "*" wildcards. If no entry splits into exactly two parts, the preset URL's host is trusted as
 * a domain instead. That includes an empty or unparsable config. If that host is empty, the list
 * stays empty.
 */
package com.huawei.browser.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.jsbridge.TrustList;
import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebUiJsSdkCfgUtils {

    private static final String logTag = "WebUiJsSdkCfgUtils";

    private static final String whitelistKey = "whitelist";

    private static final String wildcard = "*";

    /**
     * String.split takes a regex, so the dot is escaped to split on literal dots.
     */
    private static final String dotRegex = "\\.";

    private static final String entrySeparator = ";";

    /**
     * An entry must split into exactly a service and an action.
     */
    private static final int servicePartCount = 2;

    /**
     * load whitelist.
     *
     * @return TrustListChecker
     */
    public static TrustListChecker loadTrustList() {
        String json = BrowserSelfCfgCache.getWebUiJsSdkCfg();
        Map<String, ArrayList<String>> whitelistMap = parseWhitelist(json);
        return buildTrustList(whitelistMap);
    }

    private static Map<String, ArrayList<String>> parseWhitelist(@Nullable String json) {
        Map<String, ArrayList<String>> whitelistMap = new HashMap<>();
        if (StringUtils.isEmpty(json)) {
            Logger.infoLog(logTag, "jsonToMap: json is empty");
            return whitelistMap;
        }

        JsonObject jsonObject = GsonUtils.instance().fromJson(json, JsonObject.class);
        if (jsonObject == null) {
            Logger.infoLog(logTag, "jsonToMap: parse json error");
            return whitelistMap;
        }

        // The anonymous TypeToken subclass keeps the generic Map<String, String> type for Gson.
        Type type = new TypeToken<Map<String, String>>() {   }.getType();
        Map<String, String> inputWhitelist = GsonUtils.instance().fromJson(
                String.valueOf(jsonObject.getAsJsonObject(whitelistKey)), type);
        if (inputWhitelist == null || inputWhitelist.isEmpty()) {
            Logger.infoLog(logTag, "jsonToMap: whitelist is empty");
            return whitelistMap;
        }

        // Example: {"a.com":"svc.open;*.*"} gives "svc.open" → [a.com] and "*.*" → [a.com].
        for (Map.Entry<String, String> mapEntry : inputWhitelist.entrySet()) {
            // Entries with an empty host are dropped.
            if (StringUtils.isEmpty(mapEntry.getKey())) {
                continue;
            }

            String[] serviceStr = mapEntry.getValue().split(entrySeparator);
            for (String str : serviceStr) {
                // getOrDefault then put grows one list per entry; a second host also listing
                // "svc.open" makes it [a.com, b.com].
                ArrayList<String> hostList = whitelistMap.getOrDefault(str, new ArrayList<>());
                hostList.add(mapEntry.getKey());
                whitelistMap.put(str, hostList);
            }
        }
        return whitelistMap;
    }

    private static TrustListChecker buildTrustList(@NonNull Map<String, ArrayList<String>> whitelistMap) {
        TrustList trustList = new TrustList();
        // Stays true until at least one entry has a valid two-part shape.
        boolean hasInvalidData = true;
        for (Map.Entry<String, ArrayList<String>> service : whitelistMap.entrySet()) {
            String[] partsArray = service.getKey().split(dotRegex);
            // "svc" and "a.b.c" are skipped; "svc." is too, because split drops trailing empty
            // strings and leaves one part.
            if (partsArray.length != servicePartCount) {
                continue;
            }
            addTrustRule(trustList, partsArray[0], partsArray[1], service.getValue());
            hasInvalidData = false;
        }

        // The fallback applies only when no valid entry was found at all.
        if (hasInvalidData) {
            Logger.infoLog(logTag, "whitelist is empty, add preset host");
            String host = UriUtil.getHostByURI(ServiceLocationManager.getInstance().getPresetUrl());
            if (StringUtils.isEmpty(host)) {
                Logger.warnLog(logTag, "preset host is empty");
                return trustList;
            }

            ArrayList<String> hostList = new ArrayList<>();
            hostList.add(host);
            trustList.addTrustedDomains(hostList);
        }

        return trustList;
    }

    private static void addTrustRule(TrustList trustList, String service, String action, ArrayList<String> hostList) {
        // A "*" service wins whatever the action, so "*.open" and "*.*" both trust the hosts as
        // whole domains.
        boolean isWildcardService = StringUtils.equals(service, wildcard);
        boolean isWildcardAction = StringUtils.equals(action, wildcard);
        if (isWildcardService) {
            trustList.addTrustedDomains(hostList);
            return;
        }

        // "svc.*" trusts the hosts for every action of svc; "svc.open" adds a single
        // service-action rule.
        if (isWildcardAction) {
            trustList.addTrustedSources(service, hostList);
            return;
        }

        trustList.addTrustedRule(service, action, hostList);
    }
}
