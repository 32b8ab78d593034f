/*
 * Describes how search history is used: how many history matches go into search suggestions, a
 * reporting flag, a display style, and an optional nested FrequentWordsConfig of three thresholds.
 * Gson fills the fields through the implicit no-arg constructor, so absent keys keep the initial
 * values written here. DEFAULT is a shared instance holding exactly those values. The nested class
 * adds a validity check that needs all three thresholds present and positive, and isSame, which
 * compares the three values field by field.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Search history configuration.
 */
public class SearchHistoryConfig {
    public static final int STYLE_CAPSULE = 0;
    public static final int STYLE_DOUBLE_ROW = 1;
    /**
     * This shared instance holds the field defaults: one history match, reporting 0, capsule style
     * and no frequent-words config. Because the class has setters, calling one on DEFAULT changes
     * it for every user of this reference.
     */
    public static final SearchHistoryConfig DEFAULT = new SearchHistoryConfig();
    @SerializedName("searchSugNumOfHistoryMatching")
    private int searchSugNumOfHistoryMatching = 1;
    @SerializedName("frequentWordsConfig")
    @Nullable
    private FrequentWordsConfig frequentWordsConfig;

    /**
     * An int flag that is 0 by default; the class gives no named constants for it and does not
     * check its range.
     */
    @SerializedName("historyShowInSugReportEnable")
    private int historyShowInSugReportEnable = 0;

    /**
     * Holds STYLE_CAPSULE (0) or STYLE_DOUBLE_ROW (1) by convention; any other int is stored
     * unchanged.
     */
    @SerializedName("displayStyle")
    private int displayStyle = STYLE_CAPSULE;

    public int getDisplayStyle() {
        return displayStyle;
    }

    @Nullable
    public FrequentWordsConfig getFrequentWordsConfig() {
        return frequentWordsConfig;
    }

    public int getHistoryShowInSugReportEnable() {
        return historyShowInSugReportEnable;
    }

    public int getSearchSugNumOfHistoryMatching() {
        return searchSugNumOfHistoryMatching;
    }

    public void setDisplayStyle(int displayStyle) {
        this.displayStyle = displayStyle;
    }

    public void setFrequentWordsConfig(@Nullable FrequentWordsConfig frequentWordsConfig) {
        this.frequentWordsConfig = frequentWordsConfig;
    }

    public void setHistoryShowInSugReportEnable(int historyShowInSugReportEnable) {
        this.historyShowInSugReportEnable = historyShowInSugReportEnable;
    }

    public void setSearchSugNumOfHistoryMatching(int searchSugNumOfHistoryMatching) {
        this.searchSugNumOfHistoryMatching = searchSugNumOfHistoryMatching;
    }

    /**
     * Frequent Words configuration.
     */
    public static class FrequentWordsConfig {
        /**
         * The three thresholds are boxed Integers, so a missing key stays null rather than
         * becoming 0; for isFrequentWordsConfigValid, a null and a 0 both fail.
         */
        @SerializedName("statisticsDays")
        @Nullable
        private Integer statisticsDays;

        @SerializedName("minSearchTimes")
        @Nullable
        private Integer minSearchTimes;

        @SerializedName("displayNumber")
        @Nullable
        private Integer displayNumber;

        @Nullable
        public Integer getDisplayNumber() {
            return displayNumber;
        }

        @Nullable
        public Integer getMinSearchTimes() {
            return minSearchTimes;
        }

        @Nullable
        public Integer getStatisticsDays() {
            return statisticsDays;
        }

        /**
         * True only when all three values are non-null and greater than zero. For example,
         * statisticsDays=7, minSearchTimes=3 and displayNumber=0 gives false. A null gives false
         * without unboxing, because the null check short-circuits first.
         */
        public boolean isFrequentWordsConfigValid() {
            return (statisticsDays != null && statisticsDays > 0)
                    && (minSearchTimes != null && minSearchTimes > 0)
                    && (displayNumber != null && displayNumber > 0);
        }

        /**
         * Compares the boxed values with Objects.equals, so two nulls count as equal and validity
         * is not considered. The argument itself must be non-null, or the getter calls throw
         * NullPointerException.
         */
        public boolean isSame(FrequentWordsConfig frequentWordsConfig) {
            return Objects.equals(statisticsDays, frequentWordsConfig.getStatisticsDays())
                    && Objects.equals(minSearchTimes, frequentWordsConfig.getMinSearchTimes())
                    && Objects.equals(displayNumber, frequentWordsConfig.getDisplayNumber());
        }

        public void setDisplayNumber(@Nullable Integer displayNumber) {
            this.displayNumber = displayNumber;
        }

        public void setMinSearchTimes(@Nullable Integer minSearchTimes) {
            this.minSearchTimes = minSearchTimes;
        }

        public void setStatisticsDays(@Nullable Integer statisticsDays) {
            this.statisticsDays = statisticsDays;
        }
    }
}
