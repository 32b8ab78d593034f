/*
 * Wraps the block-list payload found under the JSON key "body", which stays null when the key is
 * absent. The getter and setter hand over the same object without copying.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TalraViaDomainBlockListFile {
    @SerializedName("body")
    @Nullable
    private TalraViaDomainBlockListFileData body;

    @Nullable
    public TalraViaDomainBlockListFileData getBody() {
        return this.body;
    }

    public void setBody(@Nullable TalraViaDomainBlockListFileData body) {
        this.body = body;
    }
}
