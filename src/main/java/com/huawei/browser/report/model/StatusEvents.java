/*
 * Holds on/off status metrics records that turn a boolean into the text "1" or "0" at construction
 * and write it with plain put. One record adds a domain and a scene after the status; the other
 * carries the status only.
 */
package com.huawei.browser.report.model;

import androidx.annotation.NonNull;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 *  Status Report Events
 */
public class StatusEvents {
    private static final String STATUS_KEY = "status";
    private static final String DOMAIN_KEY = "domain";
    private static final String SCENE_KEY = "scene";
    private static final String STATUS_OFF = "0";
    private static final String STATUS_ON = "1";
    /**
     * Public text codes with the same values as the private STATUS_OFF ("0") and STATUS_ON ("1").
     */
    public static final String DISABLED = "0";
    public static final String ENABLED = "1";

    public static class StatusSceneEvent implements MetricsData {
        private final String status;
        private final String domain;
        private final String scene;

        public StatusSceneEvent(boolean status, String domain, @NonNull String scene) {
            this.status = status ? STATUS_ON : STATUS_OFF;
            this.domain = domain;
            this.scene = scene;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(STATUS_KEY, status);
            // Plain put keeps the domain key even when domain is null, since LinkedHashMap accepts
            // null values. Scene is marked NonNull by the constructor.
            map.put(DOMAIN_KEY, this.domain);
            map.put(SCENE_KEY, this.scene);
            return map;
        }
    }

    public static class StatusOnlyEvent implements MetricsData {
        private final String status;

        public StatusOnlyEvent(boolean status) {
            this.status = status ? STATUS_ON : STATUS_OFF;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(STATUS_KEY, this.status);
            return map;
        }
    }
}
