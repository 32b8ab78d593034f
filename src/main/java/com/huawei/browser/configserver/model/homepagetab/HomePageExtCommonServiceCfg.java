/*
 * Gson-mapped configuration of a visibility flag and a list of Service entries, each with light
 * and dark icon URLs, a label, a target URL and an ordering index. isVisible turns the raw integer
 * flag into a boolean by comparing it with 1. getCommonServiceList builds a fresh list of at most
 * two services sorted by index, while getServices returns the stored list as is. Setters return
 * this so calls can be chained.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The {@code HomePageExtCommonServiceCfg} class.
 */
public class HomePageExtCommonServiceCfg {
    /**
     * Only this value counts as visible; 0, 2 or any other integer makes isVisible false.
     */
    private static final int VISIBLE = 1;
    /**
     * isVisible.
     */
    @SerializedName("isVisible")
    private int isVisible;

    /**
     * Services.
     */
    @SerializedName("services")
    @Nullable
    private List<Service> services = new ArrayList<>();

    /**
     * Builds a new list on each call: for services with indexes 5, 1 and 3 the result holds those
     * with indexes 1 and 3. Services with equal index keep their list order, because sorting an
     * ordered stream is stable.
     */
    @NonNull
    public List<Service> getCommonServiceList() {
        // The initializer does not guarantee non-null, since setServices or a JSON null can assign
        // null; both null and empty give a new empty list.
        if (services == null || services.isEmpty()) {
            return new ArrayList<>();
        }

        // At most two services, ordered by index
        return services.stream().sorted(Comparator.comparingInt(service -> service.index)).limit(2).collect(Collectors.toList());
    }

    public int getIsVisible() {
        return isVisible;
    }

    @Nullable
    public List<Service> getServices() {
        return services;
    }

    /**
     * Example: an isVisible of 1 gives true; 0, the primitive default when the key is missing,
     * gives false.
     */
    public boolean isVisible() {
        return isVisible == VISIBLE;
    }

    public HomePageExtCommonServiceCfg setIsVisible(int isVisible) {
        this.isVisible = isVisible;
        return this;
    }

    public HomePageExtCommonServiceCfg setServices(@Nullable List<Service> services) {
        this.services = services;
        return this;
    }

    /**
     * The {@code Service} class.
     */
    public static class Service {
        /**
         * darkIconUrl.
         */
        @SerializedName("darkIconUrl")
        @Nullable
        private String darkIconUrl;

        /**
         * iconUrl.
         */
        @SerializedName("iconUrl")
        @Nullable
        private String iconUrl;

        /**
         * index.
         */
        @SerializedName("index")
        private int index;

        /**
         * label.
         */
        @SerializedName("label")
        @Nullable
        private String label;

        /**
         * url.
         */
        @SerializedName("url")
        @Nullable
        private String url;

        @Nullable
        public String getDarkIconUrl() {
            return darkIconUrl;
        }

        @Nullable
        public String getIconUrl() {
            return iconUrl;
        }

        public int getIndex() {
            return index;
        }

        @Nullable
        public String getLabel() {
            return label;
        }

        @Nullable
        public String getUrl() {
            return url;
        }

        public Service setDarkIconUrl(String darkIconUrl) {
            this.darkIconUrl = darkIconUrl;
            return this;
        }

        public Service setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        /**
         * The index drives the ordering in getCommonServiceList; a missing key reads as 0 and
         * sorts ahead of positive indexes.
         */
        public Service setIndex(int index) {
            this.index = index;
            return this;
        }

        public Service setLabel(String label) {
            this.label = label;
            return this;
        }

        public Service setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
