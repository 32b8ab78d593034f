/*
 * Request body for an ad inventory fetch that bundles client details, the recommendation scene,
 * encoding mode, extra key values, GPS location, installed apps, inventory entries and privacy
 * settings. Gson writes each field under its @SerializedName key, and nested objects such as
 * RecommendSceneInfo become nested JSON objects. Fields left null are omitted from the output
 * under Gson's default settings. Setters only store references; nothing here encrypts or validates
 * data.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.framework.location.GpsLocation;

import java.util.List;
import java.util.Map;

public class RequestInventoryReq {

    @SerializedName("client")
    @Nullable
    private Client client;

    @SerializedName("recommendSceneInfo")
    @Nullable
    private RecommendSceneInfo recommendSceneInfo;

    /**
     * 解码方式
     * 0:明文
     * 1:密文
     */
    @SerializedName("encodingMode")
    @Nullable
    private Integer encodingMode;

    /**
     * 备用字段
     */
    @SerializedName("exs")
    @Nullable
    private List<KeyValueObj> exs;

    /**
     * GPS信息结构体
     */
    @SerializedName("gpsLocation")
    @Nullable
    private GpsLocation gpsLocation;

    /**
     * 已安装app列表，encodingMode=1时候，必须加密
     */
    @SerializedName("insAppsEncoded")
    @Nullable
    private List<String> installedAppsEncoded;

    /**
     * 广告库存信息
     */
    @SerializedName("inventoryInfoList")
    @Nullable
    private List<Map<String, String>> inventoryInfoList;

    /**
     * Kept as a nested object that Gson writes under "privacy".
     */
    @SerializedName("privacy")
    @Nullable
    private Privacy privacy;

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public Integer getEncodingMode() {
        return encodingMode;
    }

    @Nullable
    public List<KeyValueObj> getExs() {
        return exs;
    }

    @Nullable
    public GpsLocation getGpsLocation() {
        return gpsLocation;
    }

    @Nullable
    public List<String> getInstalledAppsEncoded() {
        return installedAppsEncoded;
    }

    @Nullable
    public List<Map<String, String>> getInventoryInfoList() {
        return inventoryInfoList;
    }

    @Nullable
    public Privacy getPrivacy() {
        return privacy;
    }

    @Nullable
    public RecommendSceneInfo getRecommendSceneInfo() {
        return recommendSceneInfo;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setEncodingMode(@Nullable Integer encodingMode) {
        this.encodingMode = encodingMode;
    }

    /**
     * Stores the reference without a copy; later edits to the caller's list change the next
     * serialized request.
     */
    public void setExs(List<KeyValueObj> exs) {
        this.exs = exs;
    }

    public void setGpsLocation(@Nullable GpsLocation gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public void setInstalledAppsEncoded(List<String> installedAppsEncoded) {
        this.installedAppsEncoded = installedAppsEncoded;
    }

    public void setInventoryInfoList(List<Map<String, String>> inventoryInfoList) {
        this.inventoryInfoList = inventoryInfoList;
    }

    public void setPrivacy(Privacy privacy) {
        this.privacy = privacy;
    }

    public void setRecommendSceneInfo(RecommendSceneInfo recommendSceneInfo) {
        this.recommendSceneInfo = recommendSceneInfo;
    }
}
