package com.huawei.ads.adsrec.rank.sortation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Model-based ranking of the ads of one slot request.
 */
public class ModelSortation {
    /**
     * What the ranking model reads from a slot request: media type, ad type and the request's
     * intents. Score data built for the request are attached until finish closes it.
     */
    public static class AdSlotRequest {
        private final int slotMediaType;

        private final int adTypeId;

        private final List<String> reqIntentIds;

        private final List<IModelScoreData> modelScoreData = new ArrayList<>();

        private boolean finished;

        public AdSlotRequest(int slotMediaType, int adTypeId, List<String> reqIntentIds) {
            this.slotMediaType = slotMediaType;
            this.adTypeId = adTypeId;
            this.reqIntentIds = reqIntentIds == null ? Collections.emptyList() : reqIntentIds;
        }

        public int getSlotMediaType() {
            return slotMediaType;
        }

        public int getAdTypeId() {
            return adTypeId;
        }

        public List<String> getReqIntentIds() {
            return reqIntentIds;
        }

        /**
         * Ignored once the request is finished.
         */
        public void addModelScoreData(IModelScoreData data) {
            if (!finished && data != null) {
                modelScoreData.add(data);
            }
        }

        public void finish() {
            finished = true;
        }
    }
}
