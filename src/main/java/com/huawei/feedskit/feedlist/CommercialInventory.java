/*
 * Bundles what is needed to show one replacement ad found through an inventory request: the block
 * index record, the feed record, an optional external link record and the CommercialInfo it
 * answers, plus channel and city. CommercialInventoryKey identifies a slot by three nullable
 * strings and defines equality and hashing on them. That lets it serve as a HashMap key in the
 * cache manager and in the request's replace map.
 */
package com.huawei.feedskit.feedlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.database.entities.BlockIndexRecord;
import com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.base.utils.StringUtils;

public class CommercialInventory {

    @NonNull private final String channelId;

    @Nullable private final String cityId;

    @NonNull private final CommercialInventoryKey key;

    @NonNull private final BlockIndexRecord indexRecord;

    @NonNull private final InfoFlowRecord infoFlowRecord;

    /**
     * Null when the feed record's ext link matched none of the returned link records.
     */
    @Nullable private final InfoFlowExtLinkRecord extLinkRecord;

    @NonNull private final CommercialInfo commercialInfo;

    public CommercialInventory(@NonNull CommercialInventoryKey key,
                               @NonNull BlockIndexRecord indexRecord,
                               @NonNull InfoFlowRecord infoFlowRecord,
                               @Nullable InfoFlowExtLinkRecord extLinkRecord,
                               @NonNull CommercialInfo commercialInfo,
                               @NonNull String channelId,
                               @Nullable String cityId) {
        this.key = key;
        this.indexRecord = indexRecord;
        this.infoFlowRecord = infoFlowRecord;
        this.extLinkRecord = extLinkRecord;
        this.commercialInfo = commercialInfo;
        this.channelId = channelId;
        this.cityId = cityId;
    }

    @NonNull
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getCityId() {
        return cityId;
    }

    @NonNull
    public CommercialInfo getCommercialInfo() {
        return commercialInfo;
    }

    @Nullable
    public InfoFlowExtLinkRecord getExtLinkRecord() {
        return extLinkRecord;
    }

    @NonNull
    public BlockIndexRecord getIndexRecord() {
        return indexRecord;
    }

    @NonNull
    public InfoFlowRecord getInfoFlowRecord() {
        return infoFlowRecord;
    }

    @NonNull
    public CommercialInventoryKey getKey() {
        return key;
    }

    /**
     * Value key built from a slot's inventory parameters; keys with equal field values are treated
     * as the same slot.
     */
    public static class CommercialInventoryKey {
        @Nullable private final String slotId;

        @Nullable private final String slotPos;

        @Nullable private final String envFactor;

        public CommercialInventoryKey(@Nullable String slotId,
                                      @Nullable String slotPos,
                                      @Nullable String envFactor) {
            this.slotId = slotId;
            this.slotPos = slotPos;
            this.envFactor = envFactor;
        }

        private int getStringHashCode(@Nullable String data) {
            // Null fields hash as 0, so a key with missing parts still hashes without a
            // NullPointerException.
            return data != null ? data.hashCode() : 0;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof CommercialInventoryKey)) {
                return false;
            }
            CommercialInventoryKey key = (CommercialInventoryKey)other;
            // Compares all three fields with StringUtils.equals, which receives nullable values
            // here; keys match only when every pair is judged equal.
            return StringUtils.equals(slotId, key.slotId)
                    && StringUtils.equals(slotPos, key.slotPos)
                    && StringUtils.equals(envFactor, key.envFactor);
        }

        @Override
        public int hashCode() {
            int result = getStringHashCode(slotId);
            // Folds the same three fields as equals with multiplier 31. With field hashes a, b, c
            // the result is 961*a + 31*b + c, wrapping on int overflow; three null fields give 0.
            result = 31 * result + getStringHashCode(slotPos);
            result = 31 * result + getStringHashCode(envFactor);
            return result;
        }

        @Override
        public String toString() {
            return "slotId:" + slotId + " slotPos:" + slotPos + " envFactor:" + envFactor;
        }
    }
}
