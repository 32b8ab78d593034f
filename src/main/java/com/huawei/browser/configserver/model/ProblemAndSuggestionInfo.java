/*
 * Gson model with a single nullable "email" string, read and written through its getter and
 * setter.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Contact for problems and suggestions.
 */
public class ProblemAndSuggestionInfo {
    /**
     * Null when the JSON has no email key.
     */
    @SerializedName("email")
    @Nullable
    private String email = null;

    @Nullable
    public String getEmail() {
        return email;
    }

    public void setEmail(@Nullable String email) {
        this.email = email;
    }
}
