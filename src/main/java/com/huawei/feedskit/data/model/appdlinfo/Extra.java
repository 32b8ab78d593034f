/*
 * Holds startPos and transId as Gson-mapped strings.
 */
package com.huawei.feedskit.data.model.appdlinfo;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Extra {
    /**
     * Defaults to the text "0", which Gson keeps when the key is absent because the implicit
     * no-arg constructor runs this initializer.
     */
    @SerializedName("startPos")
    private String startPos = "0";

    @SerializedName("transId")
    @Nullable
    private String transId;

    public String getStartPos() {
        return startPos;
    }

    @Nullable
    public String getTransId() {
        return transId;
    }

    public void setStartPos(String startPos) {
        this.startPos = startPos;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }
}
