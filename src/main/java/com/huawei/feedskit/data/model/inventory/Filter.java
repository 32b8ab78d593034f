/*
 * Gson-mapped pair of a filter type string and the object it applies to, both nullable; the three
 * public constants are plain string values for comparing against type, and nothing in the class
 * itself checks type against them.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Filter {

    public static final String INTENT = "INTENT";

    public static final String PACKAGE_INSTALL = "PACKAGE_INSTALL";

    public static final String PACKAGE_UNINSTALL = "PACKAGE_UNINSTALL";

    @SerializedName("filterObj")
    @Nullable
    private String filterObj;

    @SerializedName("type")
    @Nullable
    private String type;

    @Nullable
    public String getFilterObj() {
        return filterObj;
    }

    @Nullable
    public String getType() {
        return type;
    }

    public void setFilterObj(String filterObj) {
        this.filterObj = filterObj;
    }

    public void setType(String type) {
        this.type = type;
    }
}
