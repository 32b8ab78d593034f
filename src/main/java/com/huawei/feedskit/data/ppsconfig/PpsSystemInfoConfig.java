/*
 * Keeps a whitelist that maps each domain to a semicolon-separated string of abilities, and splits
 * it into per-domain lists on first request. A null or empty whitelist falls back to a single
 * default entry before parsing.
 */
package com.huawei.feedskit.data.ppsconfig;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class PpsSystemInfoConfig {
    public static final String DEFAULT_DOMAIN = "static-hosting.cdn.example";
    public static final String DEFAULT_ABILITY = "getGeolocation";
    private static final String TAG = "PpsSystemInfoConfig";

    @SerializedName("whitelist")
    private Map<String, String> whiteList =
            new HashMap<>(Collections.singletonMap(DEFAULT_DOMAIN, DEFAULT_ABILITY));

    @NonNull
    private final ConcurrentMap<String, List<String>>
            whiteListMap = new ConcurrentHashMap<>();

    private void transToWhiteListMap() {
        if (whiteList == null || whiteList.isEmpty()) {
            whiteList = new HashMap<>(Collections.singletonMap(DEFAULT_DOMAIN, DEFAULT_ABILITY));
        }

        whiteListMap.clear();

        // Each value holds the domain's abilities separated by ';'
        whiteList.forEach((domain, abilities) -> {
            // Domains with empty abilities get no entry; if every domain is like that, the map
            // stays empty and is rebuilt on each call.
            if (StringUtils.isEmpty(abilities)) {
                return;
            }
            // For example "a;b" becomes [a, b], and "a;" becomes [a] because split drops trailing
            // empty strings.
            List<String> abilityList =
                    Stream.of(abilities.split(";")).collect(Collectors.toList());
            whiteListMap.put(domain, abilityList);
        });
    }

    public Map<String, String> getWhiteList() {
        return whiteList;
    }

    @NonNull
    public Map<String, List<String>> getWhiteListMap() {
        // Parses only while the map is empty, so a whiteList set after the first parse is not
        // reflected here.
        if (whiteListMap.isEmpty()) {
            Logger.i(TAG, "current map is empty");
            transToWhiteListMap();
        }
        return whiteListMap;
    }

    public void setWhiteList(Map<String, String> whiteList) {
        this.whiteList = whiteList;
    }
}
