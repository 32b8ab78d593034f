/*
 * Holds the data reported along the search chain and turns it into ordered string maps.
 * SearchChannelMetrics is mutable: callers either pass channel, url, engine name, word and referer
 * to the constructor, or start empty and fill fields through setters. They then call toMap, which
 * reads whatever the fields hold at that moment. UrlMetrics and DomainExtMetrics are fixed once
 * built and report just a url, or a domain plus ppsExtInfo. All three read the key constants
 * declared on the outer class.
 */
package com.huawei.browser.report.model;

import androidx.annotation.Nullable;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * 用于搜索链路的上报埋点模型
 */
public class SearchReportModels {
    /**
     * These keys are private to the outer class but visible to every nested model, so editing one
     * string renames that field in each model that uses it.
     */
    private static final String channelKey = "channel"; // 频道

    private static final String urlKey = "url"; // url

    private static final String searchEngineNameKey = "searchEngineName"; // 搜索引擎

    private static final String wordKey = "word"; // 搜索关键字

    private static final String refererKey = "referer"; // 地址栏还是搜索框

    private static final String domainKey = "domain"; // 网址域名

    private static final String ppsExtInfoKey = "ppsExtInfo"; // ppsExtInfo

    private static final String searchSdkEnableKey = "searchSdkEnable"; // 是否支持精准查

    private static final String pnKey = "pn"; // pn

    /**
     * The pendant channel is reported under this key, whose name differs from the field name
     * pendantChannel.
     */
    private static final String pendantKey = "pendant"; // 挂架频道

    /**
     * 大搜流程的上报.
     **/
    public static class SearchChannelMetrics implements MetricsData {
        @Nullable
        private String pendantChannel;

        @Nullable
        private String url;

        @Nullable
        private String searchEngineName;

        @Nullable
        private String referer;

        @Nullable
        private String word;

        /**
         * searchSdkEnable, pn and pendantChannel have no constructor argument, so they stay null
         * until their setters run.
         */
        @Nullable
        private String searchSdkEnable;

        @Nullable
        private String pn;

        @Nullable
        private String channel;

        /**
         * Starting point for filling the model step by step through setters; every field is null
         * until it is set.
         */
        public SearchChannelMetrics() {
        }

        /**
         * This constructor leaves searchSdkEnable, pn and pendantChannel null; set them before
         * calling toMap if they are to appear in the report.
         */
        public SearchChannelMetrics(String channel, String url, String searchEngineName, String word, String referer) {
            this.channel = channel;
            this.url = url;
            this.searchEngineName = searchEngineName;
            this.word = word;
            this.referer = referer;
        }

        /**
         * The stored value is what toMap writes under the pendant key.
         */
        public void setPendantChannel(@Nullable String pendantChannel) {
            this.pendantChannel = pendantChannel;
        }

        public void setUrl(@Nullable String url) {
            this.url = url;
        }

        public void setSearchEngineName(@Nullable String searchEngineName) {
            this.searchEngineName = searchEngineName;
        }

        /**
         * setReferer and setChannel carry no nullable mark but take any value. A null channel
         * still produces a channel entry in toMap.
         */
        public void setReferer(String referer) {
            this.referer = referer;
        }

        public void setWord(@Nullable String word) {
            this.word = word;
        }

        public void setSearchSdkEnable(@Nullable String searchSdkEnable) {
            this.searchSdkEnable = searchSdkEnable;
        }

        public void setPn(@Nullable String pn) {
            this.pn = pn;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        /**
         * Get 挂架频道
         *
         * @return 挂架频道
         */
        @Nullable
        public String getPendantChannel() {
            return pendantChannel;
        }

        /**
         * get url
         *
         * @return url
         */
        @Nullable
        public String getUrl() {
            return url;
        }

        /**
         * get 大搜SDK返回的SearchEngineName
         *
         * @return 大搜SDK返回的SearchEngineName
         */
        @Nullable
        public String getSearchEngineName() {
            return searchEngineName;
        }

        /**
         * get 地址，搜索
         *
         * @return referer
         */
        @Nullable
        public String getReferer() {
            return referer;
        }

        /**
         * get 搜索关键字
         *
         * @return 搜索关键字
         */
        @Nullable
        public String getWord() {
            return word;
        }

        /**
         * get 当前是否支持精准查
         *
         * @return 是否支持精准查
         */
        @Nullable
        public String getSearchSdkEnable() {
            return searchSdkEnable;
        }

        /**
         * get pn
         *
         * @return pn
         */
        @Nullable
        public String getPn() {
            return pn;
        }

        /**
         * get channel
         *
         * @return channel
         */
        @Nullable
        public String getChannel() {
            return channel;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> valMap = new LinkedHashMap<>();

            // channel and word use a plain put, so their keys appear in the map even when the
            // value is null. Every other field goes through putNonNullToMap.
            valMap.put(channelKey, channel);
            putNonNullToMap(valMap, urlKey, url);
            putNonNullToMap(valMap, searchEngineNameKey, searchEngineName);
            valMap.put(wordKey, word);
            putNonNullToMap(valMap, refererKey, referer);
            putNonNullToMap(valMap, searchSdkEnableKey, searchSdkEnable);
            putNonNullToMap(valMap, pnKey, pn);
            // Entry order follows the calls: channel, url, searchEngineName, word, referer,
            // searchSdkEnable, pn, pendant.
            putNonNullToMap(valMap, pendantKey, pendantChannel);

            return valMap;
        }
    }

    /**
     * 用于url上报的模型.
     **/
    public static class UrlMetrics implements MetricsData {
        @Nullable
        private final String url;

        /**
         * The url may be null; it is kept as given and passed unchanged to putNonNullToMap.
         */
        public UrlMetrics(@Nullable String url) {
            this.url = url;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> valMap = new LinkedHashMap<>();
            putNonNullToMap(valMap, urlKey, url);
            return valMap;
        }
    }

    /**
     * 用于大搜SDK获取域名上报的模型.
     **/
    public static class DomainExtMetrics implements MetricsData {
        @Nullable
        private final String domain;

        @Nullable
        private final String ppsExtInfo;

        /**
         * Both values may be null. They are kept unchanged until toMap writes domain first and
         * ppsExtInfo second.
         */
        public DomainExtMetrics(@Nullable String domain, @Nullable String ppsExtInfo) {
            this.domain = domain;
            this.ppsExtInfo = ppsExtInfo;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> valMap = new LinkedHashMap<>();
            putNonNullToMap(valMap, domainKey, domain);
            putNonNullToMap(valMap, ppsExtInfoKey, ppsExtInfo);
            return valMap;
        }
    }
}
