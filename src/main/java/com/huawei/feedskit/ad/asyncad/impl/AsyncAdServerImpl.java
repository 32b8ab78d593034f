/*
 * Fetches one stub ad synchronously for a given ad data entity. It builds an inventory request for
 * the channel and city, seeds it with a replacement entry from the inventory info, sends a
 * news-list inventory request, and keeps only the returned inventories whose key matches the slot
 * id, slot position and env factor of that inventory info. The first match is returned, or null
 * when nothing matches.
 */
package com.huawei.feedskit.ad.asyncad.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.asyncad.api.AsyncAdServer;
import com.huawei.feedskit.ad.asyncad.schema.AdRequestType;
import com.huawei.feedskit.ad.asyncad.schema.AsyncAdData;
import com.huawei.feedskit.ad.asyncad.schema.InventoryInfo;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.CommercialInfo;
import com.huawei.feedskit.feedlist.CommercialInventory;
import com.huawei.feedskit.feedlist.CommercialInventoryRequest;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通过{@link CommercialInventoryRequest#requestInventory(AdRequestType)}请求Stub广告的实现
 */
public class AsyncAdServerImpl implements AsyncAdServer {
    private static final String TAG = "AsyncAdServerImpl";

    /**
     * Returns a map with at most one entry: empty when the inventory info has no map, otherwise a
     * CommercialInfo built from channel id, city id, index and that map, keyed by its own
     * inventory key.
     */
    private Map<CommercialInventory.CommercialInventoryKey, CommercialInfo> createReplaceInfoMap(
            @NonNull AsyncAdData asyncAdData) {
        Map<CommercialInventory.CommercialInventoryKey, CommercialInfo> replaceInfoKeyMap = new HashMap<>();
        InventoryInfo inventoryInfoObj = asyncAdData.getInventoryInfo();
        Map<String, String> commercialInfo = inventoryInfoObj.getInventoryInfoObj();
        if (commercialInfo == null) {
            return replaceInfoKeyMap;
        }
        CommercialInfo info = new CommercialInfo(asyncAdData.getChannelId(), asyncAdData.getCityId(), "",
                asyncAdData.getIndex(), 0, commercialInfo, null);
        replaceInfoKeyMap.put(info.getCommercialInventoryKey(), info);
        return replaceInfoKeyMap;
    }

    /**
     * 同步拉取Stub广告数据
     *
     * @param asyncAdData 广告信息实体
     * @return 从填充服务器获取的广告数据{@link CommercialInventory}
     */
    @Override
    @Nullable
    public CommercialInventory request(@NonNull AsyncAdData asyncAdData) {
        // Without an application context no request can be built, so null is returned at once.
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            return null;
        }
        CommercialInventoryRequest inventoryRequest = new CommercialInventoryRequest(context,
                asyncAdData.getChannelId(), asyncAdData.getCityId(), createReplaceInfoMap(asyncAdData));
        InventoryInfo inventoryInfoObj = asyncAdData.getInventoryInfo();
        // Filled inside the callback and read after getFinalResult returns; request relies on that
        // call to deliver its result synchronously.
        List<CommercialInventory> result = new ArrayList<>();
        // A refresh number of 0 is sent as 1; for example 0 becomes "1" while 3 stays "3".
        int refreshNum = asyncAdData.getRefreshNum();
        inventoryRequest.requestInventory(AdRequestType.NEWS_LIST_REQUEST)
                .thenAcceptAsync(inventoryResultResponse -> {
                    List<CommercialInventory> commercialInventoryList =
                            inventoryRequest.getCommercialInventoryResponse(
                                    inventoryResultResponse.getResult(),
                                    String.valueOf(refreshNum == 0 ? 1 : refreshNum),
                                    "2");

                    // A null or empty list leaves result empty, which makes request return null.
                    if (commercialInventoryList == null || ListUtil.isEmpty(commercialInventoryList)) {
                        Logger.e(TAG, "commercialInventoryList is empty");
                        return;
                    }
                    commercialInventoryList.forEach(inventory -> {
                        if (inventory == null) {
                            return;
                        }
                        // The expected key is rebuilt for each item from the same inventory info;
                        // only items with an equal key are kept, and null items are skipped.
                        CommercialInventory.CommercialInventoryKey key =
                                new CommercialInventory.CommercialInventoryKey(inventoryInfoObj.getSlotId(),
                                        inventoryInfoObj.getSlotPos(), inventoryInfoObj.getEnvFactor());
                        if (inventory.getKey().equals(key)) {
                            result.add(inventory);
                        }
                    });
                }).getFinalResult();

        // Several matches can be collected; only the first in response order is returned.
        if (ListUtil.isEmpty(result)) {
            return null;
        }
        return result.get(0);
    }
}
