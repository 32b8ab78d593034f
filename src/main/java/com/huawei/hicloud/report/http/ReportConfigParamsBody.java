package com.huawei.hicloud.report.http;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One parameter of the report configuration: its name and value.
 */
public class ReportConfigParamsBody {
    @SerializedName("name")
    @Nullable
    private String name;

    @SerializedName("value")
    @Nullable
    private String value;

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getValue() {
        return value;
    }
}
