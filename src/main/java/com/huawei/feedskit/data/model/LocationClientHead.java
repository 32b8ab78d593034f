/*
 * Bundles a Client, a ClientHead and an optional GPS location into one request body under JSON
 * keys client, head and gpsLocation. Nothing is set at construction, so each getter returns null
 * until its setter runs. By default Gson leaves null fields out of the JSON it writes.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.framework.location.GpsLocation;

/**
 * communal post request obj
 *
 */
public class LocationClientHead {
    @SerializedName("client")
    @Nullable
    private Client client;

    @SerializedName("gpsLocation")
    @Nullable
    private GpsLocation gpsLocation;

    @SerializedName("head")
    @Nullable
    private ClientHead head;

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public GpsLocation getGpsLocation() {
        return gpsLocation;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setGpsLocation(@Nullable GpsLocation gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public void setHead(ClientHead head) {
        this.head = head;
    }
}
