/*
 * Defines URL report payloads: a base type with only the url, and a subclass that adds resource
 * type, redirect flag and redirect URL. Unlike the other reports here, both toMap methods call
 * map.put directly, so a null value is stored as a null entry instead of going through
 * putNonNullToMap. The public constants give the map keys and the string values for outcomes and
 * flags.
 */
package com.huawei.browser.report.model;

import androidx.annotation.Nullable;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

public class RedirectReport {
    public static final String SUCCESS_VALUE = "0";

    public static final String FAILURE_VALUE = "1";

    public static final String TRUE_VALUE = "True";

    public static final String FALSE_VALUE = "False";

    public static final String URL_KEY = "url";

    public static final String RESOURCE_TYPE_KEY = "resourceType";

    public static final String CAN_REDIRECT_KEY = "canRedirect";

    public static final String REDIRECT_URL_KEY = "redirectUrl";

    /**
     * url is public and not final, so it can change after construction, and toMap reads its
     * current value.
     */
    public static class UrlReportData implements MetricsData {
        @Nullable
        public String url;

        public UrlReportData(@Nullable final String url) {
            this.url = url;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(URL_KEY, url);
            return map;
        }
    }

    public static class RedirectUrlData extends UrlReportData {
        @Nullable
        private final String resourceType;

        @Nullable
        private final String canRedirect;

        @Nullable
        private final String redirectUrl;

        public RedirectUrlData(
            @Nullable final String url,
            @Nullable final String resourceType,
            @Nullable final String canRedirect,
            @Nullable final String redirectUrl

        ) {
            super(url);
            this.resourceType = resourceType;
            this.canRedirect = canRedirect;
            this.redirectUrl = redirectUrl;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // Starts from the base map so url stays the first key, then appends the three extra
            // keys in order. For example, url a, type b, flag True and target c give {url=a,
            // resourceType=b, canRedirect=True, redirectUrl=c}.
            LinkedHashMap<String, String> map = super.toMap();
            map.put(RESOURCE_TYPE_KEY, resourceType);
            map.put(CAN_REDIRECT_KEY, canRedirect);
            map.put(REDIRECT_URL_KEY, redirectUrl);
            return map;
        }
    }
}
