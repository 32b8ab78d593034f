/*
 * Reply holding a list of BrowserConfigBody entries and a BrowserSelfCfgFileHead; both stay null
 * when their keys are missing.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrowserConfigResponse {

    @SerializedName("body")
    @Nullable
    private List<BrowserConfigBody> body = null;

    /**
     * Bound to the JSON key "header", not "head" as in the other responses, even though the
     * accessors are named getHead and setHead.
     */
    @SerializedName("header")
    @Nullable
    private BrowserSelfCfgFileHead header = null;

    @Nullable
    public List<BrowserConfigBody> getBody() {
        return body;
    }

    @Nullable
    public BrowserSelfCfgFileHead getHead() {
        return header;
    }

    public void setBody(@Nullable List<BrowserConfigBody> body) {
        this.body = body;
    }

    public void setHead(@Nullable BrowserSelfCfgFileHead header) {
        this.header = header;
    }

    /**
     * Builds a multi-line dump using the platform line separator. The body and header print
     * through their own toString, and a null prints as "null".
     */
    @Override
    public String toString() {
        return "class BrowserConfigResponse {" + System.lineSeparator() + "  body: " + body
                + System.lineSeparator() + "  header: " + header + System.lineSeparator() + "}" + System.lineSeparator();
    }
}
