/*
 * Mutable holder describing an ad click in the feed list: an action string, an optional app link,
 * and an optional click location and click page. Every constructor sets action and app link; click
 * location and page stay null unless a wider constructor or a setter supplies them.
 */
package com.huawei.feedskit.feedlist.utils;

import androidx.annotation.Nullable;

/**
 * ad click action in feeds list.
 */

public class AdClickAction {
    private String action;
    @Nullable
    private String appLink;
    @Nullable
    private String clickLoc;
    @Nullable
    private String clickPage;

    /**
     * The two-argument form leaves click location and click page null.
     */
    public AdClickAction(String action, @Nullable String appLink) {
        this.action = action;
        this.appLink = appLink;
    }

    public String getAction() {
        return action;
    }

    @Nullable
    public String getAppLink() {
        return appLink;
    }

    @Nullable
    public String getClickLoc() {
        return clickLoc;
    }

    @Nullable
    public String getClickPage() {
        return clickPage;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setClickLoc(String clickLoc) {
        this.clickLoc = clickLoc;
    }

    public void setClickPage(String clickPage) {
        this.clickPage = clickPage;
    }

    /**
     * Adds the click location; click page still stays null.
     */
    public AdClickAction(@Nullable String clickLoc, String action, @Nullable String appLink) {
        this.clickLoc = clickLoc;
        this.action = action;
        this.appLink = appLink;
    }

    public AdClickAction(@Nullable String clickLoc, String action,
            @Nullable String appLink, String clickPage) {
        this.clickLoc = clickLoc;
        this.action = action;
        this.appLink = appLink;
        this.clickPage = clickPage;
    }
}
