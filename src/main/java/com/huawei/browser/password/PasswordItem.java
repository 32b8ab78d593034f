/*
 * Holds one saved-password entry for display: five strings describing the site and account, plus
 * two UI flags for edit mode and selection. Instances come from the Builder, whose fields default
 * to empty strings, or from the copy constructor. They stay mutable through setters afterwards.
 */
package com.huawei.browser.password;

import androidx.annotation.NonNull;

/**
 * Entity class for each item of password model.
 */
public class PasswordItem {
    public static final String URL_KEY = "url";

    public static final String HOST_KEY = "host";

    public static final String USER_NAME_KEY = "userName";

    private String url;

    private String host;

    private String userName;

    private String iconUrl;

    private String secondLevelDomain;

    /**
     * UI state that the Builder does not set: a built item starts with both flags false, and only
     * the copy constructor or the setters change them.
     */
    private boolean inEditMode = false;

    private boolean selected = false;
    /**
     * Copies the five strings from the builder. A with-call given null overrides the empty
     * default, so these fields can still be null here.
     */
    public PasswordItem(Builder builder) {
        this.url = builder.url;
        this.host = builder.host;
        this.secondLevelDomain = builder.secondLevelDomain;
        this.userName = builder.userName;
        this.iconUrl = builder.iconUrl;
    }

    /**
     * Copy a new PasswordItem from parameter item
     *
     * @param item source item.
     */
    public PasswordItem(PasswordItem item) {
        // Copies every field, including both flags, so the copy keeps the source's edit and
        // selection state. Changing the copy's fields later does not touch the source.
        this.url = item.url;
        this.host = item.host;
        this.secondLevelDomain = item.secondLevelDomain;
        this.userName = item.userName;
        this.iconUrl = item.iconUrl;
        this.inEditMode = item.inEditMode;
        this.selected = item.selected;
    }

    /**
     * Unlike url, userName and secondLevelDomain, host and iconUrl are returned as stored and may
     * be null.
     */
    public String getHost() {
        return host;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @NonNull
    public String getSecondLevelDomain() {
        // A null stored by a setter or a null builder argument comes back as an empty string.
        return secondLevelDomain == null ? "" : secondLevelDomain;
    }

    @NonNull
    public String getUrl() {
        return url == null ? "" : url;
    }

    @NonNull
    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public boolean isInEditMode() {
        return inEditMode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }

    public void setSecondLevelDomain(String secondLevelDomain) {
        this.secondLevelDomain = secondLevelDomain;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Builder class for PasswordItem.
     */
    public static class Builder {
        /**
         * Each field starts as an empty string, so building with no with-calls gives an item whose
         * string getters all return empty strings.
         */
        private String url = "";

        private String host = "";

        private String secondLevelDomain = "";

        private String userName = "";

        private String iconUrl = "";

        /**
         * Set host to builder.
         *
         * @param host web host
         * @return builder
         */
        public Builder withHost(String host) {
            this.host = host;
            return this;
        }

        public Builder withIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder withSecondLevelDomain(String secondLevelDomain) {
            this.secondLevelDomain = secondLevelDomain;
            return this;
        }

        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder withUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public PasswordItem build() {
            return new PasswordItem(this);
        }
    }
}
