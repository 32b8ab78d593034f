/*
 * Gson-mapped wrapper that carries one nullable Client under the JSON key "client", with a plain
 * getter and setter.
 */
package com.huawei.browser.hbid;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.configserver.model.Client;

public class HbIdClientHolder {
    @SerializedName("client") @Nullable private Client client;

    @Nullable
    public Client getClient() {
        return client;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }
}
