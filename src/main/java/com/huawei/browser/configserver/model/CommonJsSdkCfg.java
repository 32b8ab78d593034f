/*
 * JS SDK access settings. They hold a whitelist that maps each domain to a semicolon-separated
 * list of dotted API names, a JSON-encoded list of the browser's own domains, and per-domain
 * message query limits. getDefault loads a preset copy from an asset file once, falls back to an
 * empty instance, and caches the result in a static field. isBrowserSelfDomain parses the
 * self-domain string on first use and caches the list, and setBrowserSelfDomain clears that cache.
 * Query limits fall back from a matching site entry, to the common entry, to a built-in 40.
 */
package com.huawei.browser.configserver.model;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Js sdk配置项
 */
public class CommonJsSdkCfg {
    private static final String TAG = "CommonJsSdkCfg";
    private static final String PRESET_CONFIG_FILE_NAME = "preset_common_js_sdk_cfg.json";

    /**
     * Public wildcard for callers. Nothing in this class compares against it.
     */
    public static final String MATCH_ALL = "*";

    /**
     * Built lazily by getDefault and shared by all callers. Access is guarded by the class lock
     * because getDefault is static synchronized.
     */
    @Nullable
    private static CommonJsSdkCfg defaultJsSdkCfg;

    @SerializedName("browserSelfDomain")
    @Nullable
    private String browserSelfDomain;

    /**
     * Empty by default when the whitelist key is missing. Keys are the domains tested by
     * isTargetDomainInWhitelist.
     */
    @SerializedName("whitelist")
    private final Map<String, String> whitelist = new HashMap<>();

    /**
     * Defaults to an AppQueryCfg whose common entry is the built-in limit of 40. This default
     * applies when appQueryCfg is absent from the JSON.
     */
    @SerializedName("appQueryCfg")
    private final AppQueryCfg appQueryCfg = new AppQueryCfg();

    /**
     * transient, so Gson neither reads nor writes it. It only caches the parsed form of
     * browserSelfDomain.
     */
    @NonNull
    private final transient List<String> browserSelfDomainList = new ArrayList<>();

    /**
     * 默认配置
     *
     * @return 默认配置
     */
    @NonNull
    public static synchronized CommonJsSdkCfg getDefault() {
        // After the first call, the cached instance is returned even if it is the empty fallback,
        // so the asset is read at most once per process.
        if (defaultJsSdkCfg != null) {
            return defaultJsSdkCfg;
        }
        defaultJsSdkCfg = getPresetCommonJsSdkCfg();
        // A null context or an unreadable asset gives an empty config: a null self domain, an
        // empty whitelist and the default query limits.
        if (defaultJsSdkCfg == null) {
            defaultJsSdkCfg = new CommonJsSdkCfg();
        }
        return defaultJsSdkCfg;
    }

    @Nullable
    private static CommonJsSdkCfg getPresetCommonJsSdkCfg() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.infoLog(TAG, "context is null");
            return null;
        }
        // try-with-resources closes the reader and the stream on every path. The asset is decoded
        // as UTF-8.
        try (InputStream inputStream = context.getAssets().open(PRESET_CONFIG_FILE_NAME);
                InputStreamReader inputStreamReader =
                        new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
            // A null result here is handled the same way as a failure: getDefault replaces it with
            // an empty instance.
            return GsonUtils.instance().fromJson(inputStreamReader, CommonJsSdkCfg.class);
        } catch (IOException e) {
            // Each failure is logged without exception details and turned into null, so a bad
            // asset never makes getDefault throw.
            Logger.errorLog(TAG, "fail to read preset config file because of ioException");
            return null;
        } catch (RuntimeException re) {
            Logger.errorLog(TAG, "fail to read preset config file because of runtimeException");
            return null;
        } catch (Exception e) {
            Logger.errorLog(TAG, "fail to read preset config file because of unknown exception");
            return null;
        }
    }

    /**
     * 根据注入应用域名获取注入消息发送数量配置
     *
     * @param domain 应用域名
     * @return 消息发送数量配置
     */
    private QueryConfig getQueryConfigByDomain(@Nullable String domain) {
        return appQueryCfg.queryByDomain(domain);
    }

    /**
     * 获取浏览器白名单信息
     *
     * @return 白名单信息
     */
    @Nullable
    public String getBrowserSelfDomain() {
        return browserSelfDomain;
    }

    /**
     * 根据云侧配置的白名单内容获取对应的jsb api列表
     *
     * @return key:接口 value:域名
     */
    @NonNull
    public Map<Pair<String, String>, List<String>> getJsWhitelistMap() {
        // The first pass inverts the whitelist. Entries with an empty key or value are skipped,
        // each value is split on ';', and every resulting API name collects the whitelist keys
        // that list it. Splitting ";x.y" yields an empty name, which the dot filter below removes.
        Map<String, List<String>> newMap = new HashMap<>();
        whitelist.entrySet()
                .stream()
                .filter(stringStringEntry -> !StringUtils.isEmpty(stringStringEntry.getKey()))
                .filter(stringStringEntry -> !StringUtils.isEmpty(stringStringEntry.getValue()))
                .collect(Collectors.toMap(Map.Entry::getKey,
                        value -> Arrays.stream(value.getValue().split(";")).collect(Collectors.toList())))
                .forEach((key, value) -> value.forEach(
                        url -> newMap.computeIfAbsent(url, domain -> new ArrayList<>()).add(key)));
        // Example: {"a.com": "x.y;p.q.r"} gives (x,y)->[a.com] and (p,q)->[a.com]. Entries without
        // a dot or ending at their first dot are dropped. Two entries that share their first two
        // segments give the same Pair, and their domain lists are then merged.
        return newMap.entrySet()
                .stream()
                .filter(stringListEntry -> stringListEntry.getKey().contains("."))
                .filter(stringListEntry -> stringListEntry.getKey().indexOf(".") != stringListEntry.getKey().length() - 1)
                .collect(Collectors.toMap(s -> {
                    String[] splits = s.getKey().split("\\."); // key eg: www.test2.cmd
                    return new Pair<>(splits[0], splits[1]);
                }, Map.Entry::getValue, (first, second) -> {
                    // The merge builds a new list, so the lists held in newMap are left unchanged
                    // when two names share a Pair.
                    List<String> merged = new ArrayList<>(first);
                    merged.addAll(second);
                    return merged;
                }));
    }

    /**
     * 根据注入应用域名获取注入消息发送数量配置
     *
     * @param domain 应用域名
     * @return 消息发送数量
     */
    public int getQueryNumByDomain(@Nullable String domain) {
        // Resolves to the number of the first valid site entry for the domain, else the common
        // entry's number if it is valid, else 40.
        return getQueryConfigByDomain(domain).queryNum;
    }

    /**
     * 判断目标链接是否在浏览器配置信息中
     *
     * @param domain 链接的域名
     * @return 链接的域名是否是浏览器的域名
     */
    public boolean isBrowserSelfDomain(@Nullable String domain) {
        // A null or empty self-domain string returns false without parsing.
        if (StringUtils.isEmpty(browserSelfDomain)) {
            return false;
        }
        // Parsing runs only while the cache is empty. A string that parses to an empty list leaves
        // the cache empty, so it is parsed again on every call.
        if (browserSelfDomainList.isEmpty()) {
            List<String> domains =
                    GsonUtils.instance().fromJson(browserSelfDomain, new TypeToken<List<String>>() {
                    }.getType());
            if (domains != null && !domains.isEmpty()) {
                browserSelfDomainList.addAll(domains);
            }
        }
        // A null domain returns false. Otherwise this is an exact, case-sensitive lookup in the
        // cached list.
        return Optional.ofNullable(domain).filter(browserSelfDomainList::contains).isPresent();
    }

    /**
     * 判断目标域名是否在白名单中
     *
     * @param domain 需要判断的域名
     * @return 域名是否在白名单中
     */
    public boolean isTargetDomainInWhitelist(@Nullable String domain) {
        // Matches whitelist keys exactly, so a subdomain of a listed domain does not match.
        return Optional.ofNullable(domain).filter(whitelist::containsKey).isPresent();
    }

    /**
     * 设置浏览器白名单信息
     *
     * @param browserSelfDomain 浏览器的白名单信息
     */
    public void setBrowserSelfDomain(@Nullable String browserSelfDomain) {
        this.browserSelfDomain = browserSelfDomain;
        this.browserSelfDomainList.clear();
    }

    /**
     * 应用配置消息发送数量表
     */
    static class AppQueryCfg {
        /**
         * Built-in limit of 40, used when no site entry matches and commonCfg is out of range.
         */
        private static final QueryConfig DEFAULT = new QueryConfig(40);

        @SerializedName("commonCfg")
        private final QueryConfig commonCfg = DEFAULT;

        @SerializedName("siteCfg")
        private final List<QueryConfig> siteCfg = new ArrayList<>();

        public QueryConfig getCommonCfg() {
            return commonCfg;
        }

        public List<QueryConfig> getSiteCfg() {
            return siteCfg;
        }

        /**
         * 根据域名获取消息发送数量
         *
         * @param domain 域名
         * @return 域名消息发送数量配置
         */
        public QueryConfig queryByDomain(@Nullable String domain) {
            // Takes the first site entry whose domain equals the argument and whose number is in
            // range. An out-of-range entry is skipped, so a later entry for the same domain can
            // win. Example: entries (a.com, 2000) and (a.com, 5) give 5 for a.com, and a domain
            // with no match and commonCfg at 1500 gives 40.
            return siteCfg.stream()
                    .filter(queryConfig -> StringUtils.equals(domain, queryConfig.domain))
                    .filter(QueryConfig::isValid)
                    .findFirst()
                    .orElseGet(() -> commonCfg.isValid() ? commonCfg : DEFAULT);
        }
    }

    /**
     * 消息发送数量配置
     */
    static class QueryConfig {
        /**
         * Both bounds are inclusive.
         */
        private static final int MAX_QUERY_NUM = 1000;
        private static final int MIN_QUERY_NUM = 0;

        @SerializedName("domain")
        private String domain = "";

        /**
         * -1 marks an unset number. isValid rejects it, so an entry parsed without queryNum is
         * never chosen.
         */
        @SerializedName("queryNum")
        private int queryNum = -1;

        public QueryConfig() {
        }

        public String getDomain() {
            return domain;
        }

        public int getQueryNum() {
            return queryNum;
        }

        /**
         * Examples: 0 and 1000 pass, while -1 and 1001 fail.
         */
        public boolean isValid() {
            return queryNum >= MIN_QUERY_NUM && queryNum <= MAX_QUERY_NUM;
        }

        public QueryConfig(int queryNum) {
            this.queryNum = queryNum;
        }

        public QueryConfig(String domain, int queryNum) {
            this.domain = domain;
            this.queryNum = queryNum;
        }
    }
}
