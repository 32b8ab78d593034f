package com.huawei.ads.adsrec;

import java.util.List;
import java.util.Map;

/**
 * Values the host supplies to ranking and sampling: media type codes, the user's daily intents,
 * and cost settings per cost type (0 fixed, 1 actual).
 */
public interface IUtilCallback {
    int getMediaType(int slotMediaType);

    List<String> getDailyIntentId(int start, int count);

    Map<String, Double> getUserCost(int costType);

    Long getCostEndTime(int costType);
}
