/*
 * Single shared instance that keeps the JSON-configured whitelist in two forms: the raw string map
 * as received, and a parsed form keyed by Pair. update parses the JSON, replaces the raw map and
 * then calls parse. parse rebuilds the Pair-keyed map from the raw map through
 * NewsFeedJsSdkUtils.formatConversion.
 */
package com.huawei.feedskit.newsfeedv2.newsfeedjscfg;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.newsfeedv2.utils.NewsFeedJsSdkUtils;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * NewsFeedJsSdkCfg Impl
 */
class NewsFeedJsSdkCfgImpl implements NewsFeedJsSdkCfg {
    static final NewsFeedJsSdkCfgImpl INST = new NewsFeedJsSdkCfgImpl();

    private final Map<String, String> whitelist = new ConcurrentHashMap<>();

    private final Map<Pair<String, String>, List<String>> parsedWhitelist = new ConcurrentHashMap<>();

    private NewsFeedJsSdkCfgImpl() {
    }

    /**
     * Returns the live concurrent map itself, so callers see later updates without calling this
     * again.
     */
    @Override
    @NonNull
    public Map<Pair<String, String>, List<String>> getJsWhitelistMap() {
        return parsedWhitelist;
    }

    @Override
    public void update(@Nullable String jsCfg) {
        // A null string, or JSON that Gson turns into null, leaves both maps untouched; only a
        // parsed object replaces the previous whitelist.
        Optional.ofNullable(jsCfg).map(cfg -> GsonUtils.instance().fromJson(cfg, HwbrJsSdkWhitelist.class))
            .ifPresent(cfg -> {
                whitelist.clear();
                whitelist.putAll(cfg.whitelist);
                parse();
            });
    }

    private void parse() {
        Map<Pair<String, String>, List<String>> parseMap = NewsFeedJsSdkUtils.formatConversion(whitelist);
        // PutAll then dropping stale keys are two separate steps, not one atomic swap.
        parsedWhitelist.putAll(parseMap);
        parsedWhitelist.keySet().retainAll(parseMap.keySet());
    }

    static class HwbrJsSdkWhitelist {
        @SerializedName("whitelist")
        private Map<String, String> whitelist = new HashMap<>();
    }
}
