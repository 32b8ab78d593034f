/*
 * Gson model for the display part of a telegram item, holding a document type read from "dtype"
 * and a title; both may be null.
 */
package com.huawei.feedskit.data.model.block;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * ContentDisplay class.
 *
 */
public class ContentDisplay {
    /**
     * Document type.
     */
    @Nullable
    @SerializedName("dtype")
    private String dType;

    /**
     * Title.
     */
    @Nullable
    @SerializedName("title")
    private String title;

    @Nullable
    public String getDType() {
        return dType;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * The parameter is named DType but sets the dType field; null is stored as is.
     */
    public void setDType(@Nullable String DType) {
        dType = DType;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }
}
