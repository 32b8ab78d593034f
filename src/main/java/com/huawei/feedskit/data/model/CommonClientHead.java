/*
 * Gson-mapped holder that pairs client parameters with message-head parameters under the JSON keys
 * "client" and "head"; both fields start null and are read or replaced only through plain getters
 * and setters.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CommonClientHead {
    /**
     * Parameters related to the client
     */
    @SerializedName("client")
    @Nullable
    private Client client;

    /**
     * Parameters related to the message body
     */
    @SerializedName("head")
    @Nullable
    private ClientHead head;

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    /**
     * Passing null clears the stored head, so callers of getHead must handle a null result.
     */
    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
