/*
 * Gathers shared status and result code strings, plus two small payloads that put such values into
 * string maps. ResultData carries one result value. DomainStatusData pairs a domain with a status
 * and emits them as domain, then status.
 */
package com.huawei.browser.report.model;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * 前缀为STATUS一律使用统一Map的String-String类型
 */
public class StatusCodes {

    /**
     * These are kept as strings so they fit the String-to-String report maps.
     */
    public static final String STATUS_OK = "0";

    public static final String STATUS_FAIL = "1";

    public static final String STATUS_OTHER = "99";

    /**
     * RESULT_OK and RESULT_FAIL share their values with STATUS_OK and STATUS_FAIL, so a received
     * value alone does not show which set produced it.
     */
    public static final String RESULT_OK = "0";

    public static final String RESULT_FAIL = "1";

    public static class ResultData implements MetricsData {
        private static final String RESULT_KEY = "result";

        private final String result;

        /**
         * Takes the result string as given, and nothing limits it to the RESULT constants.
         */
        public ResultData(final String result) {
            this.result = result;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, RESULT_KEY, result);
            return map;
        }
    }

    public static class DomainStatusData implements MetricsData {
        private static final String DOMAIN_KEY = "domain";

        private static final String STATUS_KEY = "status";

        private final String domain;

        private final String status;

        /**
         * Both values are stored as given, and nothing checks status against the STATUS constants.
         */
        public DomainStatusData(final String domain, final String status) {
            this.domain = domain;
            this.status = status;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, DOMAIN_KEY, domain);
            putNonNullToMap(map, STATUS_KEY, status);
            return map;
        }
    }
}
