/*
 * Recalls one slot's records in a scene from the local repository. When the slot table holds a
 * record for the slot, that record is converted through toRecords and passed to setRecords. The
 * status code is then set to 204 or 200 depending on whether the result ended up empty.
 */
package com.huawei.ads.adsrec;

import android.content.Context;

import com.huawei.ads.fund.db.SlotRecord;
import com.huawei.openplatform.abl.log.HiAdLog;

public final class SingleSlotRecall {
    public static RecallResult recall(Context context, String scene,
        String slotId, int ruleType) {
        // ruleType is only logged here and is not used for the lookup.
        HiAdLog.i("SingleSlotLR", "recall %s slot: %s adType: %d", scene, slotId, ruleType);
        RecordRepository repository = new LocalRecordRepository(context);
        RecallResult recallResult = repository.query(scene, slotId);
        SlotRecord slotRecord = new SlotDbAccessor(context).findSlotRecord(scene, slotId);
        if (slotRecord != null) {
            recallResult.setRecords(repository.toRecords(slotRecord));
        }
        // 204 when nothing was recalled, 200 otherwise
        int statusCode = recallResult.isEmpty() ? 204 : 200;
        recallResult.setStatusCode(statusCode);
        return recallResult;
    }
}
