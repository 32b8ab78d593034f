package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The app filter white list file: the listed sites under "body".
 */
public class AppFilterWhiteFile {
    @SerializedName("body")
    @Nullable
    private List<String> body = null;

    @Nullable
    public List<String> getBody() {
        return body;
    }

    public void setBody(@Nullable List<String> body) {
        this.body = body;
    }
}
