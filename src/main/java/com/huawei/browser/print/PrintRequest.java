/*
 * Gson-mapped print request whose JSON keys come from the SerializedName annotations, with plain
 * getters and setters around three fields.
 */
package com.huawei.browser.print;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class PrintRequest {
    @SerializedName("clientAppName")
    @Nullable
    private String clientAppName;

    /**
     * Missing from the JSON, this stays 0, as the boolean below stays false.
     */
    @SerializedName("businessId")
    private int businessId;

    @SerializedName("disableUserConfirm")
    private boolean disableUserConfirm;

    /**
     * Gson can build instances through this no-argument constructor and then fill only the keys
     * present in the input.
     */
    public PrintRequest() {
    }

    public int getBusinessId() {
        return businessId;
    }

    @Nullable
    public String getClientAppName() {
        return clientAppName;
    }

    public boolean isDisableUserConfirm() {
        return disableUserConfirm;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setClientAppName(@Nullable final String clientAppName) {
        this.clientAppName = clientAppName;
    }

    public void setDisableUserConfirm(boolean disableUserConfirm) {
        this.disableUserConfirm = disableUserConfirm;
    }
}
