/*
 * Turns a raw map whose keys and values are ';'-joined lists into a map from each dotted name,
 * split into a Pair, to the list of key parts it appeared with.
 */
package com.huawei.feedskit.newsfeedv2.utils;

import android.util.Pair;

import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * NewsFeedJsSdkUtils
 */
public class NewsFeedJsSdkUtils {
    /**
     * 将用”;“拼接的map转为以”."拼接的map
     *
     * @param rawMap key, 用”;”拼接的畸形map
     * @return Map
     */
    public static Map<Pair<String, String>, List<String>> formatConversion(Map<String, String> rawMap) {
        // Entries with an empty key or value are skipped. For example, {"p;q": "obj.fn;bare"}
        // gives groupMap {obj.fn=[p, q], bare=[p, q]}. bare has no dot and is dropped, so the
        // result is {Pair(obj, fn)=[p, q]}.
        Map<String, List<String>> groupMap = new HashMap<>();

        rawMap.entrySet()
                .stream()
                .filter(entry -> !StringUtils.isEmpty(entry.getKey()) && !StringUtils.isEmpty(entry.getValue()))
                .collect(Collectors.toMap(Map.Entry::getKey,
                        entry -> Arrays.stream(entry.getValue().split(";"))
                                .collect(Collectors.toList()))).forEach((key, value) -> {
                    value.forEach(
                            callbackName -> groupMap.computeIfAbsent(callbackName, k -> new ArrayList<>())
                                    .addAll(Arrays.asList(key.split(";"))));
                });

        return groupMap.entrySet()
                .stream()
                .filter(entry -> entry.getKey().contains("."))
                .filter(entry -> entry.getKey().indexOf(".") != entry.getKey().length() - 1)
                .collect(Collectors.toMap(entry -> {
                    String[] split = entry.getKey().split("\\.");
                    return new Pair<>(split[0], split[1]);
                }, Map.Entry::getValue, (first, second) -> {
                    List<String> merged = new ArrayList<>(first);
                    merged.addAll(second);
                    return merged;
                }));
    }
}
