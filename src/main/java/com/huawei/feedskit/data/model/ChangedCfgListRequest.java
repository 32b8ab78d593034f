/*
 * Holds the body of a changed-configuration request, mapped to JSON by Gson through the
 * SerializedName key on each field. Every field starts null and is filled only through its setter,
 * so a field left unset reads back as null. Whether Gson writes null fields or drops them depends
 * on how the Gson instance is configured.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.framework.location.GpsInfo;
import com.huawei.hicloud.framework.location.GpsLocation;

import java.util.List;

public class ChangedCfgListRequest {
    /**
     * Integer codes for three configuration kinds. Nothing in this class reads them.
     */
    public static final int NAME_CHANNELCFG_INFO = 1000;
    public static final int NAME_INFOFLOW_SELF_CFG = 1001;
    public static final int NAME_LOCAL_CHANNEL_CFG = 1002;

    @SerializedName("client")
    @Nullable
    private Client client = null;

    @SerializedName("gpsInfo")
    @Nullable
    private GpsInfo gpsInfo = null;

    @SerializedName("gpsLocation")
    @Nullable
    private GpsLocation gpsLocation = null;

    /**
     * The Java name differs from the wire name: this list is written and read under the JSON key
     * "heads".
     */
    @SerializedName("heads")
    @Nullable
    private List<ServerConfigInfo> serverConfigInfos = null;

    /**
     * Like the other fields, pushChannel and pushToken stay null until set, so getters can return
     * null.
     */
    @SerializedName("pushChannel")
    @Nullable
    private String pushChannel = null;

    @SerializedName("pushToken")
    @Nullable
    private String pushToken = null;

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public GpsInfo getGpsInfo() {
        return gpsInfo;
    }

    @Nullable
    public GpsLocation getGpsLocation() {
        return gpsLocation;
    }

    @Nullable
    public String getPushChannel() {
        return pushChannel;
    }

    @Nullable
    public String getPushToken() {
        return pushToken;
    }

    @Nullable
    public List<ServerConfigInfo> getServerConfigInfos() {
        return serverConfigInfos;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setGpsInfo(@Nullable GpsInfo gpsInfo) {
        this.gpsInfo = gpsInfo;
    }

    public void setGpsLocation(@Nullable GpsLocation gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public void setPushChannel(String pushChannel) {
        this.pushChannel = pushChannel;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setServerConfigInfos(List<ServerConfigInfo> serverConfigInfos) {
        this.serverConfigInfos = serverConfigInfos;
    }
}
