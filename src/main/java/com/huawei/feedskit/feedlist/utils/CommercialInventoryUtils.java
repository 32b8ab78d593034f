/*
 * Turns ad inventory data into the forms used elsewhere: a key built from three map entries, and a
 * list of the inventory maps taken from several commercial infos.
 */
package com.huawei.feedskit.feedlist.utils;

import androidx.annotation.NonNull;

import com.huawei.feedskit.feedlist.CommercialInfo;
import com.huawei.feedskit.feedlist.CommercialInventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * AD Inventory info utility class.
 */

public class CommercialInventoryUtils {
    public static final String ENV_FACTOR = "envFactor"; // 环境要素
    public static final String SLOT_POS = "slotPos"; // position
    public static final String SLOT_ID = "slotId"; // ad slot id.

    public static CommercialInventory.CommercialInventoryKey generateCommercialInventoryKey(
            @NonNull Map<String, String> adInventoryInfo) {
        // Missing entries make the matching key part null; the order is slot id, slot position,
        // environment factor.
        return new CommercialInventory.CommercialInventoryKey(adInventoryInfo.get(SLOT_ID),
                adInventoryInfo.get(SLOT_POS), adInventoryInfo.get(ENV_FACTOR));
    }

    public static List<Map<String, String>> getInventoryInfoList(List<CommercialInfo> replaceCardList) {
        if (replaceCardList == null) {
            // A null input yields an immutable empty list, while any other input yields a new
            // mutable list holding one map per info, in order.
            return Collections.emptyList();
        }
        List<Map<String, String>> details = new ArrayList<>();
        for (CommercialInfo detail : replaceCardList) {
            details.add(detail.getInventoryInfoObj());
        }
        return details;
    }
}
