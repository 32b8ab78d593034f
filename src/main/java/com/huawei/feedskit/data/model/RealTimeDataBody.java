/*
 * Pairs a Client with a dataReq string for serialization under the "client" and "dataReq" JSON
 * keys; the constructor takes both values up front and the setters can replace either later.
 */
package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;

public class RealTimeDataBody {
    @SerializedName("client") private Client client;
    @SerializedName("dataReq") private String dataReq;

    public RealTimeDataBody(Client client, String dataReq) {
        this.client = client;
        this.dataReq = dataReq;
    }

    public Client getClient() {
        return this.client;
    }

    public String getDataReq() {
        return this.dataReq;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setDataReq(String dataReq) {
        this.dataReq = dataReq;
    }
}
