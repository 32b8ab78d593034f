/*
 * Wraps a HomePage body, a ClientHead and a functionID read from JSON, with two shortcuts that
 * read feed and search settings through the body and tolerate its absence. equals, hashCode and
 * toString cover only body and head. So functionID plays no part, and responses that differ only
 * in it compare equal.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class HomePageResponse {
    @SerializedName("body")
    @Nullable
    private HomePage body = null;

    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    @SerializedName("functionID")
    private long functionID;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HomePageResponse homePageResponse = (HomePageResponse) o;
        return Objects.equals(this.body, homePageResponse.body)
                && Objects.equals(this.head, homePageResponse.head);
    }

    @Nullable
    public HomePage getBody() {
        return this.body;
    }

    public long getFunctionID() {
        return this.functionID;
    }

    @Nullable
    public ClientHead getHead() {
        return this.head;
    }

    public int getIsIncludeFeeds() {
        HomePage homePage = this.body;
        // Without a body, returns 0, the value of HomePage.IS_INCLUDE_FEEDS, so a missing body
        // reads as including feeds.
        return homePage == null ? 0 : homePage.getIsIncludeFeeds();
    }

    @Nullable
    public Search getSearch() {
        HomePage homePage = this.body;
        // Null when either the body or its search is absent.
        return homePage == null ? null : homePage.getSearch();
    }

    @Override
    public int hashCode() {
        // Starts from 17 * 31 = 527. With both fields null the result is 31 * 527 = 16337, and the
        // head hash is added without a further multiply.
        int result = 31 * (527 + (this.body == null ? 0 : this.body.hashCode()));
        ClientHead clientHead = this.head;
        result = result + (clientHead != null ? clientHead.hashCode() : 0);
        return result;
    }

    public void setBody(@Nullable HomePage homePage) {
        this.body = homePage;
    }

    public void setFunctionID(long functionID) {
        this.functionID = functionID;
    }

    public void setHead(@Nullable ClientHead clientHead) {
        this.head = clientHead;
    }

    @Override
    public String toString() {
        String lineSeparator = System.lineSeparator();
        StringBuilder sb = new StringBuilder();
        sb.append("class HomePageResponse {");
        sb.append(lineSeparator);
        sb.append("  body: ");
        sb.append(this.body);
        sb.append(lineSeparator);
        sb.append("  head: ");
        sb.append(this.head);
        sb.append(lineSeparator);
        sb.append("}");
        sb.append(lineSeparator);
        return sb.toString();
    }
}
