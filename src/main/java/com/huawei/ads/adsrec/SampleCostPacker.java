/*
 * Builds a JSON string of cost samples for each slot in the two user-cost maps from the util
 * callback in AdRecConfig. For each slot, collectSamples queries local records up to the
 * callback's end time, skips slots that have none, and counts slots over the size cap as oversize
 * without sampling them. Every other record is wrapped with its slot's cost into a SampleData.
 * Slot counts from both cost types go to an IO-thread upload whenever any count map is non-empty,
 * and null is returned when no samples were packed.
 */
package com.huawei.ads.adsrec;

import android.content.Context;

import com.huawei.ads.adsrec.bean.SampleData;
import com.huawei.ads.adsrec.db.table.DsContentRelRecord;
import com.huawei.ads.fund.util.AsyncExec;
import com.huawei.ads.fund.util.JsonUtil;
import com.huawei.ads.fund.util.ListUtil;
import com.huawei.openplatform.abl.log.HiAdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class SampleCostPacker {
    // cost type 0 is packed as "industryCost", cost type 1 as "dspCost"
    public static String packCostSample(final Context context) {
        IUtilCallback utilCallBack = AdRecConfig.getUtilCallback();
        if (utilCallBack == null) {
            HiAdLog.w("SampleUtil", "utilCallBack is null");
            // Without a callback, nothing is packed or uploaded.
            return null;
        }
        Map<String, Double> fixedUserCost = utilCallBack.getUserCost(0);
        Map<String, Double> actualUserCost = utilCallBack.getUserCost(1);
        Long fixedCostEndTime = utilCallBack.getCostEndTime(0);
        Long actualCostEndTime = utilCallBack.getCostEndTime(1);
        Map<String, Integer> fixedValidCost = new HashMap<>();
        Map<String, Integer> fixedOversize = new HashMap<>();
        Map<String, Integer> actualValidCost = new HashMap<>();
        Map<String, Integer> actualOversize = new HashMap<>();
        // The sizes are declared outside the try, so the null check below still works when packing
        // throws partway through.
        int fixedCostSize = 0;
        int actualCostsize = 0;
        JSONObject costJsonObject = new JSONObject();
        try {
            // A cost type is packed only when its map is non-empty and its end time is known; a
            // null end time skips that type entirely.
            if (!CollectionUtil.isEmpty(fixedUserCost) && fixedCostEndTime != null) {
                List<SampleData> aliveFixedCost = collectSamples(context, fixedUserCost,
                    fixedCostEndTime, 0, fixedValidCost, fixedOversize);
                fixedCostSize = aliveFixedCost.size();
                if (!ListUtil.isEmpty(aliveFixedCost)) {
                    costJsonObject.put("industryCost", JsonUtil.toJson(aliveFixedCost));
                }
            }
            if (!CollectionUtil.isEmpty(actualUserCost) && actualCostEndTime != null) {
                List<SampleData> aliveActualCost = collectSamples(context, actualUserCost,
                    actualCostEndTime, 1, actualValidCost, actualOversize);
                actualCostsize = aliveActualCost.size();
                if (!ListUtil.isEmpty(aliveActualCost)) {
                    costJsonObject.put("dspCost", JsonUtil.toJson(aliveActualCost));
                }
            }
        } catch (Throwable  e) {
            // After a failure, any keys already put and the slot counts gathered so far are kept,
            // and those counts are still uploaded below.
            HiAdLog.w("SampleUtil", "pack cost sample data error: %s", e.getClass().getSimpleName());
        }
        if (fixedValidCost.size() + fixedOversize.size() + actualValidCost.size() + actualOversize.size() > 0) {
            // These final aliases let the anonymous Runnable capture the count maps.
            final Map<String, Integer> validSlot = fixedValidCost;
            final Map<String, Integer> oversizeSlot = fixedOversize;
            final Map<String, Integer> validDspSlot = actualValidCost;
            final Map<String, Integer> oversizeDspSlot = actualOversize;

            AsyncExec.submitIO(new Runnable() {
                @Override
                public void run() {
                    // Runs off the calling thread, so packCostSample returns without waiting for
                    // the upload.
                    CostSampleUploader.upload(validSlot, oversizeSlot, validDspSlot, oversizeDspSlot);
                }
            });
        }
        // Oversize slots add no samples, so a single slot with too many records returns null here
        // but is still reported in the upload.
        if (fixedCostSize + actualCostsize == 0) {
            return null;
        }
        return costJsonObject.toString();
    }

    private static List<SampleData> collectSamples(Context context, Map<String, Double> userCostConfigMap,
        long endTime, int costType, Map<String, Integer> validCostSlot, Map<String, Integer> oversizeSlot) {
        // Per-slot record cap; a slot with more records than this is counted but not sampled.
        int maxSampleSize = RecordComparisons.getMaxRecordSize();
        List<SampleData> sampleDataList = new ArrayList<>();
        LocalRecordRepository repository = new LocalRecordRepository(context);
        for (Map.Entry<String, Double> entry : userCostConfigMap.entrySet()) {
            String slotId = entry.getKey();
            Double userCost = entry.getValue();
            List<DsContentRelRecord> contentRecordList;
            // Cost type 1 reads actual-cost records; any other value reads fixed-cost records.
            if (1 == costType) {
                contentRecordList = repository.queryActualCostRecords(slotId, endTime);
            } else {
                contentRecordList = repository.queryFixedCostRecords(slotId, endTime);
            }
            int recordSize = contentRecordList.size();
            // Slots with no records appear in neither count map.
            if (recordSize <= 0) {
                continue;
            }

            if (recordSize > maxSampleSize) {
                oversizeSlot.put(slotId, recordSize);
                continue;
            }

            List<SampleData> sampleDatas = toSampleDataList(contentRecordList, userCost);
            sampleDataList.addAll(sampleDatas);
            // The map value is the slot's record count, which equals the number of samples added
            // for that slot.
            validCostSlot.put(slotId, recordSize);
        }
        int size = sampleDataList.size();
        return sampleDataList;
    }

    private static List<SampleData> toSampleDataList(List<DsContentRelRecord> recordList, double userCost) {
        List<SampleData> sampleDataList = new ArrayList<>();
        for (DsContentRelRecord record : recordList) {
            // All records of a slot share the same user cost.
            sampleDataList.add(new SampleData(record, userCost));
        }
        return sampleDataList;
    }
}
