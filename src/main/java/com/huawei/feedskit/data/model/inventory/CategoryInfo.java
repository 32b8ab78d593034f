/*
 * Gson-mapped category with a nullable code and a nullable name, both strings read from the JSON
 * keys categoryCode and categoryName.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * CategoryInfo
 *
 */
public class CategoryInfo {
    @SerializedName("categoryCode")
    @Nullable
    private String categoryCode;

    @SerializedName("categoryName")
    @Nullable
    private String categoryName;

    /**
     * Returns the stored code unchanged; null when the key was absent from the JSON or the setter
     * was given null.
     */
    @Nullable
    public String getCategoryCode() {
        return categoryCode;
    }

    @Nullable
    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryCode(@Nullable String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(@Nullable String categoryName) {
        this.categoryName = categoryName;
    }
}
