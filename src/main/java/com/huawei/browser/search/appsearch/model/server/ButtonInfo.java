/*
 * Holds one button of an app entry: a description, several target URLs, a page type and link
 * types, filled by Gson from the keys below. AppInfo keeps these in its buttonInfo list. The copy
 * constructor gives an independent object that still shares the link-type list.
 */
package com.huawei.browser.search.appsearch.model.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Button Information
 */
public class ButtonInfo {

    @SerializedName("buttonDesc")
    @Nullable
    private String buttonDesc;

    @SerializedName("buttonAppUrl")
    @Nullable
    private String buttonAppUrl;

    @SerializedName("buttonFastappUrl")
    @Nullable
    private String buttonFastappUrl;

    @SerializedName("buttonH5Url")
    @Nullable
    private String buttonH5Url;

    @SerializedName("buttonWebUrl")
    @Nullable
    private String buttonWebUrl;

    @SerializedName("pageType")
    @Nullable
    private String pageType;

    /**
     * Package-private, unlike the other fields, so classes in this package can access it directly.
     */
    @SerializedName("linkTypeList")
    @Nullable
    List<String> linkTypeList;

    /**
     * Gson uses this constructor when it builds buttons from JSON.
     */
    public ButtonInfo() {}

    /**
     * Copies each field by assignment. The strings are immutable, but linkTypeList is the same
     * list object, so changing its contents through one button also changes the copy.
     */
    public ButtonInfo(@NonNull ButtonInfo oldButtonInfo) {
        buttonDesc = oldButtonInfo.buttonDesc;
        buttonAppUrl = oldButtonInfo.buttonAppUrl;
        buttonFastappUrl = oldButtonInfo.buttonFastappUrl;
        buttonH5Url = oldButtonInfo.buttonH5Url;
        buttonWebUrl = oldButtonInfo.buttonWebUrl;
        pageType = oldButtonInfo.pageType;
        linkTypeList = oldButtonInfo.linkTypeList;
    }

    @Nullable
    public String getButtonDesc() {
        return buttonDesc;
    }

    @Nullable
    public String getButtonAppUrl() {
        return buttonAppUrl;
    }

    @Nullable
    public String getButtonFastappUrl() {
        return buttonFastappUrl;
    }

    @Nullable
    public String getButtonH5Url() {
        return buttonH5Url;
    }

    @Nullable
    public String getButtonWebUrl() {
        return buttonWebUrl;
    }

    @Nullable
    public String getPageType() {
        return pageType;
    }

    @Nullable
    public List<String> getLinkTypeList() {
        return linkTypeList;
    }

    public void setButtonDesc(@Nullable String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public void setButtonAppUrl(@Nullable String buttonAppUrl) {
        this.buttonAppUrl = buttonAppUrl;
    }

    public void setButtonFastappUrl(@Nullable String buttonFastappUrl) {
        this.buttonFastappUrl = buttonFastappUrl;
    }

    public void setButtonH5Url(@Nullable String buttonH5Url) {
        this.buttonH5Url = buttonH5Url;
    }

    public void setButtonWebUrl(@Nullable String buttonWebUrl) {
        this.buttonWebUrl = buttonWebUrl;
    }

    public void setPageType(@Nullable String pageType) {
        this.pageType = pageType;
    }

    public void setLinkTypeList(@Nullable List<String> linkTypeList) {
        this.linkTypeList = linkTypeList;
    }
}
