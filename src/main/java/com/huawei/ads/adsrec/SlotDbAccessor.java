package com.huawei.ads.adsrec;

import android.content.Context;

import com.huawei.ads.fund.db.SlotRecord;

/**
 * Slot records kept on the device; none are kept in this build.
 */
public class SlotDbAccessor {
    public SlotDbAccessor(Context context) {
    }

    /**
     * Null: no record for the slot.
     */
    public SlotRecord findSlotRecord(String scene, String slotId) {
        return null;
    }
}
