/*
 * Carries the parameters of a consent-info request: debug settings, an under-age flag, application
 * name, country, language and a router country code. The Builder collects raw values. The private
 * constructor replaces an empty language, country or application name with a default before
 * copying the values over. Built objects expose getters only. CMPManager checks the country
 * length, and the dialog code passes the object on to page judging and dialog display.
 */
package com.huawei.hms.ads.tcf;

import android.text.TextUtils;

import com.huawei.hms.ads.tcf.annotations.OuterVisible;

import java.util.Locale;

/**
 * 要求参数
 */
@OuterVisible
public class CMPInfoRequestParam {

    /**
     * Null when setCMPDebugSettings was never called.
     */
    private CMPDebugSettings cmpDebugSettings;

    /**
     * False unless setTagForUnderAge(true) was called.
     */
    private boolean tagForUnderAge;

    private String applicationName;

    private String country;

    private String language;

    /**
     * Copied with no default, so it stays null when never set.
     */
    private String routerCountryCode;

    /**
     * Defaults are written back into the builder's own fields, so a builder reused after build()
     * carries those defaults into later builds.
     */
    private CMPInfoRequestParam(Builder builder) {
        cmpDebugSettings = builder.cmpDebugSettings;
        tagForUnderAge = builder.tagForUnderAge;

        // 未设置时使用默认值
        if (TextUtils.isEmpty(builder.language)) {
            // Example: with default locale en_US and no setLanguage or setCountry call, language
            // becomes "en" and country becomes "US".
            builder.language = Locale.getDefault()
                    .getLanguage();
        }

        if (TextUtils.isEmpty(builder.country)) {
            // A default locale with no country yields an empty country. CMPManager.loadCMPDialog
            // then rejects it with WRONG_COUNTRY_CODE.
            builder.country = Locale.getDefault()
                    .getCountry();
        }

        if (TextUtils.isEmpty(builder.applicationName)) {
            // Either null or an empty name becomes "hms".
            builder.applicationName = "hms";
        }

        language = builder.language;
        country = builder.country;
        applicationName = builder.applicationName;
        routerCountryCode = builder.routerCountryCode;
    }

    /**
     * 返回应用程序名称
     *
     * @return 应用程序名称
     */
    public String getApplicationName() {
        // This is the only getter not marked OuterVisible.
        return applicationName;
    }

    /**
     * 获取CMPDebugSettings
     *
     * @return 获取CMPDebugSettings
     */
    @OuterVisible
    public CMPDebugSettings getCMPDebugSettings() {
        return cmpDebugSettings;
    }

    /**
     * 获取国家代码
     *
     * @return 获取国家代码
     */
    @OuterVisible
    public String getCountry() {
        // Expected to be exactly two characters, because loadCMPDialog rejects any other length.
        return country;
    }

    /**
     * 获取语言
     *
     * @return 获取语言
     */
    @OuterVisible
    public String getLanguage() {
        return language;
    }

    /**
     * 获取路由器国家代码
     *
     * @return RouterCountryCode
     **/
    @OuterVisible
    public String getRouterCountryCode() {
        return routerCountryCode;
    }

    /**
     * 是否标记为未成年人
     *
     * @return 返回boolean类型的值
     */
    @OuterVisible
    public boolean isTagForUnderAge() {
        return tagForUnderAge;
    }

    /**
     * CMPInfoRequestParam 的 Builder
     */
    @OuterVisible
    public static class Builder {

        private CMPDebugSettings cmpDebugSettings;

        private boolean tagForUnderAge;

        private String language;

        private String applicationName;

        private String country;

        private String routerCountryCode;

        /**
         * Builder
         */
        @OuterVisible
        public Builder() {
        }

        /**
         * Build CMPInfoRequestParam
         *
         * @return CMPInfoRequestParam
         */
        @OuterVisible
        public CMPInfoRequestParam build() {
            return new CMPInfoRequestParam(this);
        }

        /**
         * set app name
         *
         * @param name 应用程序的名称，为空时使用默认值
         * @return 此Builder
         */
        @OuterVisible
        public Builder setApplicationName(String name) {
            // Null or "" here means "hms" is used at build time.
            applicationName = name;
            return this;
        }

        /**
         * set CMPDebugSettings
         *
         * @param settings 参数
         * @return 此Builder
         */
        @OuterVisible
        public Builder setCMPDebugSettings(CMPDebugSettings settings) {
            cmpDebugSettings = settings;
            return this;
        }

        /**
         * set country code
         *
         * @param code 国家代码
         * @return 此Builder
         */
        @OuterVisible
        public Builder setCountry(String code) {
            // Not validated here. The length check happens later, in CMPManager.loadCMPDialog.
            country = code;
            return this;
        }

        /**
         * set language
         *
         * @param des 语言
         * @return 此Builder
         */
        @OuterVisible
        public Builder setLanguage(String des) {
            // Null or "" means the default locale's language is used at build time.
            language = des;
            return this;
        }

        /**
         * Set RouterCountryCode
         *
         * @param countryCode 路由器国家代码
         * @return 此Builder
         **/
        @OuterVisible
        public Builder setRouterCountryCode(String countryCode) {
            routerCountryCode = countryCode;
            return this;
        }

        /**
         * 设置是否标记为未成年人
         *
         * @param code 是否未成年人
         * @return 此Builder
         */
        @OuterVisible
        public Builder setTagForUnderAge(boolean code) {
            // Passed through to the built object as is; no other field depends on it.
            tagForUnderAge = code;
            return this;
        }
    }
}
