/*
 * Defines metrics records for a checked or unchecked toggle: one adds an optional domain, and the
 * other reports the status alone. Both turn the boolean into the outer class's int codes, 1 for
 * checked and 0 for unchecked. They also share the outer status and domain keys, so the two
 * records report status the same way.
 */
package com.huawei.browser.report.model;

import androidx.annotation.Nullable;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

public class CheckedEvents {
    private static final String STATUS_KEY = "status";
    private static final String DOMAIN_KEY = "domain";
    private static final int UNCHECKED = 0;
    private static final int CHECKED = 1;

    public static class CheckedDomainEvent implements MetricsData {
        private int status;
        @Nullable
        private String domain;

        public CheckedDomainEvent(boolean status, @Nullable String domain) {
            this.status = status ? CHECKED : UNCHECKED;
            this.domain = domain;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, CheckedEvents.STATUS_KEY, status);
            // Domain is marked Nullable and goes through putNonNullToMap after status, so status
            // is always offered first in the map order.
            putNonNullToMap(map, CheckedEvents.DOMAIN_KEY, domain);
            return map;
        }
    }

    public static class CheckedEvent implements MetricsData {
        private int status;

        public CheckedEvent(boolean status) {
            this.status = status ? CHECKED : UNCHECKED;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, CheckedEvents.STATUS_KEY, status);
            return map;
        }
    }
}
