/*
 * Holds client-side fields of a request as a Gson model. Each field is bound to the JSON name in
 * its @SerializedName. The class only stores and returns what Gson or the setters put in, with no
 * validation or defaults of its own. Getters return the stored references as they are.
 */
package com.huawei.feedskit.newsfeedv2.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.Client;
import com.huawei.hicloud.framework.location.GpsLocation;

import java.util.Map;

/**
 * ClientInfo
 */
public class ClientInfo {
    @SerializedName("virtualDeviceId")
    @Nullable
    String virtualDeviceId;
    @SerializedName("ipInfo")
    @Nullable
    IpInfo ipInfo;
    @SerializedName("adTrackFlag")
    @Nullable
    String adTrackFlag;
    /**
     * Unlike the two Boolean flags below, this field is a primitive, so it can never be absent. An
     * object that was never set, or JSON without the key, reads as false.
     */
    @SerializedName("oaidTrackFlag")
    boolean oaidTrackFlag;
    /**
     * This is a boxed Boolean, so null means "not set" and is distinct from false; adConsentFlag
     * below works the same way.
     */
    @SerializedName("gaidTrackFlag")
    @Nullable
    Boolean gaidTrackFlag;
    @SerializedName("adConsentFlag")
    @Nullable
    Boolean adConsentFlag;
    @SerializedName("gpsLocation")
    @Nullable
    GpsLocation gpsLocation;
    @SerializedName("client")
    @Nullable
    Client client;
    /**
     * setPublicHeader stores the caller's map instance without copying it, so later changes to
     * that map show up here too.
     */
    @SerializedName("publicHeader")
    @Nullable
    Map<String, String> publicHeader;
    @SerializedName("startChannel")
    @Nullable
    String startChannel;
    @SerializedName("tcString")
    @Nullable
    String tcString;
    @SerializedName("hwAcString")
    @Nullable
    String hwAcString;

    @Nullable
    public String getAdTrackFlag() {
        return adTrackFlag;
    }

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public GpsLocation getGpsLocation() {
        return gpsLocation;
    }

    @Nullable
    public String getHwAcString() {
        return hwAcString;
    }

    @Nullable
    public IpInfo getIpInfo() {
        return ipInfo;
    }

    @Nullable
    public Map<String, String> getPublicHeader() {
        return publicHeader;
    }

    @Nullable
    public String getStartChannel() {
        return startChannel;
    }

    @Nullable
    public String getTcString() {
        return tcString;
    }

    @Nullable
    public String getVirtualDeviceId() {
        return virtualDeviceId;
    }

    /**
     * Returns null when no value was set, so a caller unboxing the result into a boolean must
     * check for null first.
     */
    @Nullable
    public Boolean isAdConsentFlag() {
        return adConsentFlag;
    }

    @Nullable
    public Boolean isGaidTrackFlag() {
        return gaidTrackFlag;
    }

    public boolean isOaidTrackFlag() {
        return oaidTrackFlag;
    }

    public void setAdConsentFlag(@Nullable Boolean adConsentFlag) {
        this.adConsentFlag = adConsentFlag;
    }

    public void setAdTrackFlag(@Nullable String adTrackFlag) {
        this.adTrackFlag = adTrackFlag;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setGaidTrackFlag(@Nullable Boolean gaidTrackFlag) {
        this.gaidTrackFlag = gaidTrackFlag;
    }

    public void setGpsLocation(@Nullable GpsLocation gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public void setHwAcString(@Nullable String hwAcString) {
        this.hwAcString = hwAcString;
    }

    public void setIpInfo(@Nullable IpInfo ipInfo) {
        this.ipInfo = ipInfo;
    }

    public void setOaidTrackFlag(boolean oaidTrackFlag) {
        this.oaidTrackFlag = oaidTrackFlag;
    }

    public void setPublicHeader(@Nullable Map<String, String> publicHeader) {
        this.publicHeader = publicHeader;
    }

    public void setStartChannel(@Nullable String startChannel) {
        this.startChannel = startChannel;
    }

    public void setTcString(@Nullable String tcString) {
        this.tcString = tcString;
    }

    public void setVirtualDeviceId(@Nullable String virtualDeviceId) {
        this.virtualDeviceId = virtualDeviceId;
    }
}
