/*
 * Builds the download-recommendation metrics: each nested class implements MetricsData and turns
 * one event, such as a card show, a click, or the index of a card being opened, installed or
 * downloaded, into a LinkedHashMap keyed by the shared constants declared here. The classes share
 * no state; each object captures its values at construction and toMap only reads them.
 */
package com.huawei.browser.report.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * 下载推荐指标构造类
 *
 */
public class DownloadRecommendDataModel {
    /**
     * Keys used by the nested toMap methods; InstallData picks one of the three install-related
     * keys through its Type.
     */
    public static final String CARD_SHOW_KEY = "card_show";
    public static final String CLICK_ACTION_KEY = "click_action";
    /**
     * Named values meant for ClickActionData; its constructor accepts any int and reports it as
     * given.
     */
    public static final int ACTION_CLICK = 1;
    public static final int ACTION_OTHER = 0;
    public static final String CARD_DETAIL_INDEX_KEY = "card_detail_index";
    public static final String CARD_INSTALL_INDEX_KEY = "card_install_index";
    public static final String CARD_INSTALL_SUCCESS_INDEX_KEY = "card_install_success_index";
    public static final String CARD_DOWNLOAD_SUCCESS_INDEX_KEY = "card_download_success_index";
    public static final String CARD_OPEN_INDEX_KEY = "card_open_index";
    public static final String NAME_KEY = "name";
    public static final String URL_KEY = "url";
    public static final String PREV_KEY = "prev";

    /**
     * 数据项构造类
     *
     */
    public static class ItemMetrics implements MetricsData {

        /**
         * name and url are set by both constructors; prev stays null when the two-argument
         * constructor is used.
         */
        private String name;
        private String url;
        @Nullable
        private String prev;

        public ItemMetrics(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public ItemMetrics(String name, String url, @Nullable String prev) {
            this.name = name;
            this.url = url;
            this.prev = prev;
        }

        /**
         * Keys come out in the order name, url, prev; prev goes through putNonNullToMap like the
         * others, so whether a null prev appears is decided by that helper.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> extendMap = new LinkedHashMap<>();
            putNonNullToMap(extendMap, NAME_KEY, name);
            putNonNullToMap(extendMap, URL_KEY, url);
            putNonNullToMap(extendMap, PREV_KEY, prev);
            return extendMap;
        }
    }

    /**
     * 卡片打开位置上报模型
     *
     */
    public static class CardOpenIndexData implements MetricsData {
        /**
         * Package-private and not final, so same-package code can change the index after
         * construction.
         */
        int openIndex;

        public CardOpenIndexData(int index) {
            this.openIndex = index;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> extendMap = new LinkedHashMap<>();
            putNonNullToMap(extendMap, CARD_OPEN_INDEX_KEY, openIndex);
            return extendMap;
        }
    }

    /**
     * 安装APP数据上报
     *
     */
    public static class InstallData implements MetricsData {
        /**
         * type chooses the map key and position is its value, so one object reports exactly one
         * entry.
         */
        private int position;
        @NonNull
        private Type type;

        public InstallData(@NonNull Type type, int position) {
            this.position = position;
            this.type = type;
        }

        /**
         * Example: new InstallData(Type.INSTALL_SUCCESS, 3) yields one entry keyed
         * card_install_success_index for position 3.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> extendMap = new LinkedHashMap<>();
            putNonNullToMap(extendMap, type.getName(), position);
            return extendMap;
        }

        /**
         * 安装APP数据类型
         *
         */
        public enum Type {
            /**
             * Each constant maps to one of the outer class's install-related keys, which getName
             * returns.
             */
            CLICK_INSTALL(CARD_INSTALL_INDEX_KEY),
            INSTALL_SUCCESS(CARD_INSTALL_SUCCESS_INDEX_KEY),
            DOWNLOAD_SUCCESS(CARD_DOWNLOAD_SUCCESS_INDEX_KEY);
            private String name;

            Type(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * 卡片详情位置上报模型
     *
     */
    public static class CardDetailIndexData implements MetricsData {
        int detailIndex;

        public CardDetailIndexData(int index) {
            this.detailIndex = index;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> extendMap = new LinkedHashMap<>();
            putNonNullToMap(extendMap, CARD_DETAIL_INDEX_KEY, detailIndex);
            return extendMap;
        }
    }

    /**
     * 卡片上报
     *
     */
    public static class CardShowData implements MetricsData {
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> extendMap = new LinkedHashMap<>();
            // Has no fields, so every call returns the same single entry: card_show set to the
            // string true.
            extendMap.put(CARD_SHOW_KEY, "true");
            return extendMap;
        }
    }

    /**
     * 点击操作上报模型
     *
     */
    public static class ClickActionData implements MetricsData {
        /**
         * Reported as given; ACTION_CLICK and ACTION_OTHER are the named values, but no range
         * check is made.
         */
        int clickAction;

        public ClickActionData(int action) {
            this.clickAction = action;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> extendMap = new LinkedHashMap<>();
            putNonNullToMap(extendMap, CLICK_ACTION_KEY, clickAction);
            return extendMap;
        }
    }

}
