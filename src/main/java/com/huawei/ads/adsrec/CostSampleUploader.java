package com.huawei.ads.adsrec;

import android.util.Log;

import java.util.Map;

/**
 * Reports how many cost samples each slot had. There is no ad server for this build, so the
 * counts are only logged.
 */
final class CostSampleUploader {
    private CostSampleUploader() {
    }

    static void upload(Map<String, Integer> validSlot, Map<String, Integer> oversizeSlot,
        Map<String, Integer> validDspSlot, Map<String, Integer> oversizeDspSlot) {
        Log.i("CostSampleUploader", "cost samples: valid " + validSlot.size() + ", oversize " + oversizeSlot.size()
            + ", valid dsp " + validDspSlot.size() + ", oversize dsp " + oversizeDspSlot.size());
    }
}
