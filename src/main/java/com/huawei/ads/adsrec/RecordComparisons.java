package com.huawei.ads.adsrec;

import com.huawei.ads.adsrec.bean.AdRankBean;

/**
 * Comparisons shared by the sorters, and the record limit of cost sampling.
 */
final class RecordComparisons {
    private static final int MAX_RECORD_SIZE = 50;

    private RecordComparisons() {
    }

    static int getMaxRecordSize() {
        return MAX_RECORD_SIZE;
    }

    static int compareValues(double lhs, double rhs) {
        return Double.compare(lhs, rhs);
    }

    /**
     * Eligible ads sort ahead of ineligible ones.
     */
    static int compareBeans(AdRankBean lhs, AdRankBean rhs) {
        return Boolean.compare(rhs.isEligible(), lhs.isEligible());
    }

    /**
     * The primary result; on a tie, the ad with the higher ecpm first.
     */
    static int compareBeans(AdRankBean lhs, AdRankBean rhs, int primary) {
        if (primary != 0) {
            return primary;
        }
        return Double.compare(rhs.getEcpm(), lhs.getEcpm());
    }
}
