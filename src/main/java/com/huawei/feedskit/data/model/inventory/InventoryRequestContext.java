/*
 * Describes the requesting device and client for an inventory request, serialized by Gson under
 * the keys given in the annotations. Every field is nullable and set independently, with no checks
 * linking one field to another.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.Client;
import com.huawei.feedskit.data.model.Privacy;
import com.huawei.hicloud.framework.location.GpsLocation;

import java.util.List;

public class InventoryRequestContext {
    @Nullable
    @SerializedName("client")
    private Client client;

    /**
     * A boxed Integer rather than an int, so "not set" stays null instead of becoming 0; with
     * Gson's default settings a null field is left out of the written JSON altogether.
     */
    @Nullable
    @SerializedName("encodingMode")
    private Integer encodingMode;

    @Nullable
    @SerializedName("gpsLocation")
    private GpsLocation gpsLocation;

    /**
     * The list is stored as given, so later changes to the caller's list show up in the next
     * serialization of this object.
     */
    @Nullable
    @SerializedName("insAppsEncoded")
    private List<String> insAppsEncoded;

    @Nullable
    @SerializedName("privacy")
    private Privacy privacy;

    @Nullable
    @SerializedName("verCodeOfHMS")
    private String verCodeOfHMS;

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public Integer getEncodingMode() {
        return encodingMode;
    }

    @Nullable
    public GpsLocation getGpsLocation() {
        return gpsLocation;
    }

    @Nullable
    public List<String> getInsAppsEncoded() {
        return insAppsEncoded;
    }

    @Nullable
    public Privacy getPrivacy() {
        return privacy;
    }

    @Nullable
    public String getVerCodeOfHMS() {
        return verCodeOfHMS;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setEncodingMode(@Nullable Integer encodingMode) {
        this.encodingMode = encodingMode;
    }

    public void setGpsLocation(@Nullable GpsLocation gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public void setInsAppsEncoded(List<String> insAppsEncoded) {
        this.insAppsEncoded = insAppsEncoded;
    }

    public void setPrivacy(Privacy privacy) {
        this.privacy = privacy;
    }

    public void setVerCodeOfHMS(String verCodeOfHMS) {
        this.verCodeOfHMS = verCodeOfHMS;
    }
}
