/*
 * Holds the JS SDK whitelist as a raw domain-to-items map parsed from JSON. It also keeps an
 * inverted view keyed by the first two dot-separated parts of each item, listing the domains that
 * allow it. update replaces the raw map and then rebuilds the inverted view. Both maps are
 * concurrent and are changed in place rather than swapped.
 */
package com.huawei.feedskit.data.commonjssdkcfg;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

class CommonJsSdkCfgImpl implements CommonJsSdkCfg {
    static final CommonJsSdkCfgImpl INST = new CommonJsSdkCfgImpl();

    /**
     * Raw map from domain to a ";"-separated string of items.
     */
    private final Map<String, String> whitelist;
    /**
     * Maps a (first segment, second segment) pair of an item to the domains that list it.
     */
    private final Map<Pair<String, String>, List<String>> parsedWhitelist;

    private CommonJsSdkCfgImpl() {
        whitelist = new ConcurrentHashMap<>();
        parsedWhitelist = new ConcurrentHashMap<>();
    }

    private void parse() {
        // Invert the whitelist: each ";"-separated item maps to the domains that allow it
        Map<String, List<String>> tempMap = new HashMap<>();
        // Entries with an empty key or value are skipped; for example {"a.com": "x.y;z", "b.com":
        // "x.y"} gives x.y -> [a.com, b.com] and z -> [a.com].
        whitelist.entrySet().stream()
                .filter(entry -> !StringUtils.isEmpty(entry.getKey()) && !StringUtils.isEmpty(entry.getValue()))
                .collect(Collectors.toMap(Map.Entry::getKey, entry -> Arrays.stream(entry.getValue().split(";"))
                        .collect(Collectors.toList())))
                .forEach((key, value) -> value
                        .forEach(item -> tempMap.computeIfAbsent(item, k -> new ArrayList<>()).add(key)));

        // Items with no dot or ending in a dot are dropped, so "z" goes. "x.y" becomes Pair(x, y),
        // and only the first two segments are kept, so "x.y.w" also maps to Pair(x, y), and the
        // merge function concatenates their domain lists.
        Map<Pair<String, String>, List<String>> parsedTempMap = tempMap.entrySet().stream()
                .filter(entry -> entry.getKey().contains("."))
                .filter(entry -> entry.getKey().indexOf(".") != entry.getKey().length() - 1)
                .collect(Collectors.toMap(entry -> {
                    final String[] strings = entry.getKey().split("\\.");
                    return new Pair<>(strings[0], strings[1]);
                }, Map.Entry::getValue, (first, second) -> {
                    List<String> merged = new ArrayList<>(first);
                    merged.addAll(second);
                    return merged;
                }));

        // Updated in place: readers see old or new entries rather than a cleared map, and pairs
        // absent from the new result are removed afterwards.
        parsedWhitelist.putAll(parsedTempMap);
        parsedWhitelist.keySet().retainAll(parsedTempMap.keySet());
    }

    @NonNull
    @Override
    public Map<Pair<String, String>, List<String>> getJsWhitelistMap() {
        // Returns the live map itself, so later updates show through to callers.
        return parsedWhitelist;
    }

    @Override
    public boolean isTargetDomainInWhitelist(@Nullable String domain) {
        // Exact key match against the raw domains; a null domain returns false.
        return Optional.ofNullable(domain)
                .filter(whitelist::containsKey)
                .isPresent();
    }

    @Override
    public void update(@Nullable String value) {
        // A null value leaves the configuration unchanged, as does a null result from the parser.
        Optional.ofNullable(value)
                .map(str -> GsonUtils.instance().fromJson(str, CommonJsSdkWhitelist.class))
                .ifPresent(map -> {
                    // A JSON object with no whitelist field keeps the empty default map, so
                    // retainAll clears every domain.
                    CommonJsSdkCfgImpl.INST.whitelist.putAll(map.whitelist);
                    CommonJsSdkCfgImpl.INST.whitelist.keySet().retainAll(map.whitelist.keySet());
                    CommonJsSdkCfgImpl.INST.parse();
                });
    }

    static class CommonJsSdkWhitelist {
        @SerializedName("whitelist")
        private Map<String, String> whitelist = new HashMap<>();
    }
}
