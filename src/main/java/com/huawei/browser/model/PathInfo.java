package com.huawei.browser.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class PathInfo {
    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";
    public static final String TYPE_3 = "3";

    @SerializedName("pathType")
    @Nullable
    private String pathType;

    @SerializedName("pathValue")
    @Nullable
    private String pathValue;

    /**
     * Returns the type of the path returned from server.
     *
     * @return the type of the path returned from server.
     */
    @Nullable
    public String getPathType() {
        return pathType;
    }

    /**
     * Returns the content of the path returned from server.
     *
     * @return the content of the path returned from server.
     */
    @Nullable
    public String getPathValue() {
        return pathValue;
    }

    /**
     * Sets the pathType returned from server.
     *
     * @param pathType the type of a path
     */
    public void setPathType(@Nullable String pathType) {
        this.pathType = pathType;
    }

    /**
     * Sets the content of a path.
     *
     * @param pathValue the content of a path
     */
    public void setPathValue(@Nullable String pathValue) {
        this.pathValue = pathValue;
    }
}
