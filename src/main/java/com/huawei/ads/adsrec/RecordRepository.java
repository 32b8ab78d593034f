package com.huawei.ads.adsrec;

import com.huawei.ads.fund.db.SlotRecord;

import java.util.List;

/**
 * Source of the ad records a slot can recall.
 */
public interface RecordRepository {
    RecallResult query(String scene, String slotId);

    List<?> toRecords(SlotRecord slotRecord);
}
