package com.huawei.ads.adsrec;

import android.content.Context;

import com.huawei.ads.adsrec.db.table.DsContentRelRecord;
import com.huawei.ads.fund.db.SlotRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad records kept on the device. No ads are served to this build, so none are kept and every
 * query comes back empty.
 */
public class LocalRecordRepository implements RecordRepository {
    public LocalRecordRepository(Context context) {
    }

    @Override
    public RecallResult query(String scene, String slotId) {
        return new RecallResult();
    }

    @Override
    public List<?> toRecords(SlotRecord slotRecord) {
        return new ArrayList<>();
    }

    public List<DsContentRelRecord> queryActualCostRecords(String slotId, long endTime) {
        return new ArrayList<>();
    }

    public List<DsContentRelRecord> queryFixedCostRecords(String slotId, long endTime) {
        return new ArrayList<>();
    }
}
