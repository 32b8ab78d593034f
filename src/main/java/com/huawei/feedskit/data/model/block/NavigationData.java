/*
 * Gson model of one navigation entry: icon URL, name, navigation id, a unique id from "ud" and a
 * list of PageLink redirections. Every field is nullable and stays null when its key is missing;
 * no equals is defined, so entries compare by identity.
 */
package com.huawei.feedskit.data.model.block;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * NavigationData class.
 *
 */
public class NavigationData {
    /**
     * Navigation icon download address
     */
    @Nullable
    @SerializedName("iconUrl")
    private String iconUrl;

    /**
     * Navigation name
     */
    @Nullable
    @SerializedName("name")
    private String name;

    /**
     * Navigation UUID
     */
    @Nullable
    @SerializedName("navigationId")
    private String navigationId;

    /**
     * Redirections.
     */
    @Nullable
    @SerializedName("redirections")
    private List<PageLink> redirections;

    /**
     * Unique ID of the navigation entry.
     */
    @Nullable
    @SerializedName("ud")
    private String ud;

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getNavigationId() {
        return navigationId;
    }

    /**
     * Each PageLink carries its own type code; PageLink.VALID_LINK_TYPE lists the four defined
     * codes, and nothing here filters the list against it.
     */
    @Nullable
    public List<PageLink> getRedirections() {
        return redirections;
    }

    @Nullable
    public String getUd() {
        return ud;
    }

    /**
     * Setters store exactly what they receive, including null.
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNavigationId(String navigationId) {
        this.navigationId = navigationId;
    }

    public void setRedirections(List<PageLink> redirections) {
        this.redirections = redirections;
    }

    public void setUd(String ud) {
        this.ud = ud;
    }
}
