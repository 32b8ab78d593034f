/*
 * Per-site configuration tree: Gson maps the ad, common, page, personalization and query-analysis
 * sections into nullable fields, and CommonConfig nests two integer switches. Any section may be
 * null, either because its key was absent or because a setter was given null, so callers check
 * each getter before use.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WebsiteConfig {

    @SerializedName("adConfig")
    @Nullable
    private AdConfig adConfig = null;

    @SerializedName("commonConfig")
    @Nullable
    private CommonConfig commonConfig = null;

    @SerializedName("pageConfig")
    @Nullable
    private List<PageConfig> pageConfig = null;

    /**
     * Unlike the other sections it has no explicit = null, but a reference field starts null
     * anyway, so it behaves the same.
     */
    @SerializedName("personalizationConfig")
    @Nullable
    private List<WebsiteConfigData> personalizationConfig;

    @SerializedName("queryAnalysisConfig")
    @Nullable
    private QueryAnalysisConfig queryAnalysisConfig = null;

    @Nullable
    public AdConfig getAdConfig() {
        return adConfig;
    }

    @Nullable
    public CommonConfig getCommonConfig() {
        return commonConfig;
    }

    @Nullable
    public List<PageConfig> getPageConfig() {
        return pageConfig;
    }

    @Nullable
    public List<WebsiteConfigData> getPersonalizationConfig() {
        return personalizationConfig;
    }

    @Nullable
    public QueryAnalysisConfig getQueryAnalysisConfig() {
        return queryAnalysisConfig;
    }

    public void setAdConfig(@Nullable AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setCommonConfig(@Nullable CommonConfig commonConfig) {
        this.commonConfig = commonConfig;
    }

    /**
     * Stores the list reference as given, and null is kept just as it is by the annotated setters.
     */
    public void setPageConfig(List<PageConfig> pageConfig) {
        this.pageConfig = pageConfig;
    }

    public void setPersonalizationConfig(@Nullable List<WebsiteConfigData> personalizationConfig) {
        this.personalizationConfig = personalizationConfig;
    }

    public void setQueryAnalysisConfig(@Nullable QueryAnalysisConfig queryAnalysisConfig) {
        this.queryAnalysisConfig = queryAnalysisConfig;
    }

    /**
     * Static nested type for the "commonConfig" object; with no initializers, both ints fall back
     * to 0 when their keys are absent.
     */
    public static class CommonConfig {

        /**
         * Kept as a raw int with no boolean helper, so callers decide which values count as on.
         */
        @SerializedName("itpSwitch")
        private int itpSwitch;

        @SerializedName("privacyReportSwitch")
        private int privacyReportSwitch;

        public int getItpSwitch() {
            return itpSwitch;
        }

        public int getPrivacyReportSwitch() {
            return privacyReportSwitch;
        }

        public void setItpSwitch(int itpSwitch) {
            this.itpSwitch = itpSwitch;
        }

        public void setPrivacyReportSwitch(int privacyReportSwitch) {
            this.privacyReportSwitch = privacyReportSwitch;
        }
    }
}
