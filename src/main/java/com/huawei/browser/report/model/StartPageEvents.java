/*
 * Holds start page metrics records that each store an int from value plus up to two more fields,
 * and lay them out as an ordered string map under keys shared at the outer level. FromSourceEvent,
 * FromEvent, NameUrlEvent and DefaultStartPageEvent write from under the from key. ReadClickEvent
 * writes the same kind of int under a separate read-click key. The FROM_TYPE constants are public
 * int codes 1 to 5 exposed to callers.
 */
package com.huawei.browser.report.model;

import androidx.annotation.Nullable;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

public class StartPageEvents {
    private static final String SOURCE_KEY = "source";
    private static final String FROM_KEY = "from";
    private static final String SET_DEFAULT_START_PAGE_KEY = "setDefaultStartPage";
    private static final String NAME_KEY = "name";
    private static final String URL_KEY = "url";
    private static final String OPTIONS_KEY = "options";
    private static final String READ_CLICK_RESULT_KEY = "action_my_read_click_result";

    public static final int FROM_TYPE_1 = 1;
    public static final int FROM_TYPE_2 = 2;
    public static final int FROM_TYPE_3 = 3;
    public static final int FROM_TYPE_4 = 4;
    public static final int FROM_TYPE_5 = 5;

    public static class FromSourceEvent implements MetricsData {
        private int from;
        private String source;
        private int options;

        /**
         * Stores the three values as given; from and options are ints and go to the map through
         * putNonNullToMap.
         */
        public FromSourceEvent(int from, String source, int options) {
            this.from = from;
            this.source = source;
            this.options = options;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            putNonNullToMap(map, StartPageEvents.FROM_KEY, from);
            // Source is written with plain put, not putNonNullToMap, so a null source still gives
            // a source key with a null value. That key sits between from and options.
            map.put(StartPageEvents.SOURCE_KEY, source);
            putNonNullToMap(map, StartPageEvents.OPTIONS_KEY, options);

            return map;
        }
    }

    public static class FromEvent implements MetricsData {
        private int from;

        public FromEvent(int from) {
            this.from = from;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, StartPageEvents.FROM_KEY, from);
            return map;
        }
    }

    public static class ReadClickEvent implements MetricsData {
        private int from;

        public ReadClickEvent(int from) {
            this.from = from;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // The int goes under action_my_read_click_result rather than under from, so this
            // record has no from key at all.
            putNonNullToMap(map, StartPageEvents.READ_CLICK_RESULT_KEY, from);
            return map;
        }
    }

    public static class NameUrlEvent implements MetricsData {
        private int from;
        @Nullable
        private String name;
        @Nullable
        private String url;

        public NameUrlEvent(int from, @Nullable String name, @Nullable String url) {
            this.from = from;
            this.name = name;
            this.url = url;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, StartPageEvents.FROM_KEY, from);
            // Name and url are marked Nullable; both go through putNonNullToMap after from.
            putNonNullToMap(map, StartPageEvents.NAME_KEY, name);
            putNonNullToMap(map, StartPageEvents.URL_KEY, url);
            return map;
        }
    }

    public static class DefaultStartPageEvent implements MetricsData {
        private int from;

        /**
         * Kept as a string, not a boolean or int, and written as given under setDefaultStartPage.
         */
        private String setDefaultStartPage;

        public DefaultStartPageEvent(int from, String setDefaultStartPage) {
            this.from = from;
            this.setDefaultStartPage = setDefaultStartPage;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, StartPageEvents.FROM_KEY, from);
            putNonNullToMap(map, StartPageEvents.SET_DEFAULT_START_PAGE_KEY, setDefaultStartPage);
            return map;
        }
    }
}
