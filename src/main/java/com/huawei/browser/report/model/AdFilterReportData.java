/*
 * Builds the ad-filter metric: AdFilterMetrics holds a page domain and an ad status and flattens
 * them into a two-level map, with the module name at the top level and the other two fields packed
 * together as one JSON string.
 */
package com.huawei.browser.report.model;

import com.huawei.directsearch.base.model.data.MetricsData;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.util.LinkedHashMap;

/**
 * 广告屏蔽上报
 *
 */
public class AdFilterReportData {

    /**
     * 广告屏蔽指标实体类
     *
     */
    public static class AdFilterMetrics implements MetricsData {
        /**
         * Status codes callers can pass as adStatus; toMap writes the chosen string without
         * changing it.
         */
        public static final String AD_STATUS_0 = "0";

        public static final String AD_STATUS_1 = "1";

        public static final String AD_STATUS_2 = "2";

        public static final String AD_STATUS_3 = "3";

        public static final String AD_STATUS_4 = "4";

        public static final String AD_STATUS_5 = "5";

        /**
         * 指标字段U
         */
        public static final String ADFILTER_MODULE = "webpage_adfilter";

        private static final String DOMAIN_KEY = "domain";
        private static final String AD_STATUS_KEY = "adStatus";

        private String domain;
        private String adStatus;

        public AdFilterMetrics(String domain, String adStatus) {
            this.domain = domain;
            this.adStatus = adStatus;
        }

        /**
         * Example: domain a.com with status 1 gives u=webpage_adfilter plus extInfo holding the
         * JSON text of the inner map, with domain before adStatus because LinkedHashMap keeps
         * insertion order.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> extendMap = new LinkedHashMap<>();
            extendMap.put("u", ADFILTER_MODULE);
            LinkedHashMap<String, String> extInfoMap = new LinkedHashMap<>();
            putNonNullToMap(extInfoMap, DOMAIN_KEY, domain);
            putNonNullToMap(extInfoMap, AD_STATUS_KEY, adStatus);
            putNonNullToMap(extendMap, "extInfo", GsonUtils.instance().toJson(extInfoMap));
            return extendMap;
        }

    }

}
