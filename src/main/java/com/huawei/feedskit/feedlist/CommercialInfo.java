/*
 * Immutable record of one commercial slot to be replaced in a channel: its position, original
 * block type, replace count, inventory parameters and trace info. The inventory key is derived
 * once from the parameters. Two infos built from equal parameters therefore get equal keys, and
 * the key can be matched against feed records returned by the inventory request.
 */
package com.huawei.feedskit.feedlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.feedlist.utils.CommercialInventoryUtils;

import java.util.Map;

public class CommercialInfo {

    @NonNull private final String channelId;

    @Nullable private final String cityId;

    @NonNull private final String originBlockType;

    private final int position;

    private final int replaceTimes;

    /**
     * Stored by reference; the key below is computed from it only once, so later changes to this
     * map are not reflected in commercialInventoryKey.
     */
    @NonNull private final Map<String, String> inventoryInfoObj;

    @Nullable private final String trafficTraceInfo;

    /**
     * Derived in the constructor and used as the lookup key in CommercialInventoryRequest's
     * replace map and in the cache manager.
     */
    @NonNull private final CommercialInventory.CommercialInventoryKey commercialInventoryKey;

    public CommercialInfo(@NonNull String channelId,
                          @Nullable String cityId,
                          @NonNull String originBlockType,
                          int position,
                          int replaceTimes,
                          @NonNull Map<String, String> inventoryInfoObj,
                          @Nullable String trafficTraceInfo) {
        this.channelId = channelId;
        this.cityId = cityId;
        this.originBlockType = originBlockType;
        this.position = position;
        this.replaceTimes = replaceTimes;
        this.inventoryInfoObj = inventoryInfoObj;
        this.commercialInventoryKey = CommercialInventoryUtils.generateCommercialInventoryKey(inventoryInfoObj);
        this.trafficTraceInfo = trafficTraceInfo;
    }

    @NonNull
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getCityId() {
        return cityId;
    }

    @NonNull
    public CommercialInventory.CommercialInventoryKey getCommercialInventoryKey() {
        return commercialInventoryKey;
    }

    @NonNull
    public Map<String, String> getInventoryInfoObj() {
        return inventoryInfoObj;
    }

    @NonNull
    public String getOriginBlockType() {
        return originBlockType;
    }

    public int getPosition() {
        return position;
    }

    public int getReplaceTimes() {
        return replaceTimes;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }
}
