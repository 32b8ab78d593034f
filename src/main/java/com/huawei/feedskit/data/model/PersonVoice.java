/*
 * Carries a nullable person and style string that Gson fills from the matching JSON keys; there is
 * no logic beyond plain getters and setters, and either field stays null when its key is absent.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class PersonVoice {
    @SerializedName("person") @Nullable private String person;
    @SerializedName("style") @Nullable private String style;

    @Nullable
    public String getPerson() {
        return this.person;
    }

    @Nullable
    public String getStyle() {
        return this.style;
    }

    public void setPerson(@Nullable String person) {
        this.person = person;
    }

    public void setStyle(@Nullable String style) {
        this.style = style;
    }
}
