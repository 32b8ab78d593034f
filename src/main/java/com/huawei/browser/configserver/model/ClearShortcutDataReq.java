/*
 * Request to clear shortcut data for a client, with Gson writing the Client under "client" and the
 * integer under "dataType".
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ClearShortcutDataReq {
    @SerializedName("client")
    @Nullable
    private Client client;

    /**
     * Protected so subclasses can set it directly; it is 0 when never set.
     */
    @SerializedName("dataType")
    protected int dataType;

    @Nullable
    public Client getClient() {
        return client;
    }

    public int getDataType() {
        return dataType;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
