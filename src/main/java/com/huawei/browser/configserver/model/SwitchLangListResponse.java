package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Switch language response model to interact with server.
 */
public class SwitchLangListResponse {
    /**
     * The JSON key is "infoflowLangList" with a lower-case f, unlike the field name, and the
     * annotation must keep that spelling. The list is null when the key is absent.
     */
    @SerializedName("infoflowLangList")
    @Nullable
    private List<Item> infoFlowLangList = null;

    /**
     * Get information stream language information array.
     *
     * @return information stream language information array
     */
    @Nullable
    public List<Item> getInfoFlowLangList() {
        return infoFlowLangList;
    }

    /**
     * Set information stream language information array.
     *
     * @param infoFlowLangList Information stream language information
     */
    public void setInfoFlowLangList(@Nullable List<Item> infoFlowLangList) {
        this.infoFlowLangList = infoFlowLangList;
    }

    /**
     * Information flow language entity class, contains language and country.
     */
    public static class Item {
        /**
         * Both values come straight from the server and may be null. Nothing here checks that they
         * are real language or country codes.
         */
        @SerializedName("lang")
        @Nullable
        private String lang;

        @SerializedName("country")
        @Nullable
        private String country;

        /**
         * Get the country.
         *
         * @return Country: uk, us, cn, etc.
         */
        @Nullable
        public String getCountry() {
            return country;
        }

        /**
         * Get the language.
         *
         * @return Languages: en, zh, etc.
         */
        @Nullable
        public String getLang() {
            return lang;
        }

        /**
         * Set the country.
         *
         * @param country Country, eg: uk, us, cn, etc.
         */
        public void setCountry(@Nullable String country) {
            this.country = country;
        }

        /**
         * Set the language.
         *
         * @param lang Language, eg: en, zh, etc.
         */
        public void setLang(@Nullable String lang) {
            this.lang = lang;
        }
    }
}
