package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Extra info of an ad material (a JSON string), of which the DSP parameter is used.
 */
public class ExtInfo {
    @SerializedName("dspParam")
    private String dspParam;

    public String getDspParam() {
        return dspParam;
    }
}
