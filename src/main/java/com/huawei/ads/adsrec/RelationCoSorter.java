/*
 * Sorts eligible beans in descending order of a weighted score: eCPM times the "ecpm" coefficient
 * plus DS times the "ds" coefficient, with both weights read from the relation callback in
 * AdRecConfig. Any pair that is not fully eligible falls back to RecordComparisons.compareBeans.
 */
package com.huawei.ads.adsrec;

import com.huawei.ads.adsrec.bean.AdRankBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RelationCoSorter extends BaseItemSorter {
    public RelationCoSorter(final List<AdRankBean> list) {
        super(list);
    }

    @Override
    public void sort() {
        IDsRelationCallback callback = AdRecConfig.getRelationCallback();
        // With no callback the list keeps its current order.
        if (callback == null) {
            return;
        }
        float ecpmCoL = callback.getRelationCoL("ecpm");
        float dsCoL = callback.getRelationCoL("ds");
        // When both weights are near zero every item would score the same, so sorting is skipped.
        if (Math.abs(ecpmCoL) + Math.abs(dsCoL)  < 1e-6F) {
            return;
        }

        Collections.sort(items, new Comparator<AdRankBean>() {
            @Override
            public int compare(AdRankBean lhs, AdRankBean rhs) {
                int compare = 0;
                if (lhs.isEligible() && rhs.isEligible()) {
                    // For example, weights of 2.0 and 0.5 with an eCPM of 10 and a DS of 4 give
                    // 10*2.0 + 4*0.5 = 22.
                    double l = lhs.getEcpm() * ecpmCoL + lhs.getDs() * dsCoL;
                    double r = rhs.getEcpm() * ecpmCoL + rhs.getDs() * dsCoL;
                    compare = RecordComparisons.compareValues(r, l);
                } else {
                    compare = RecordComparisons.compareBeans(lhs, rhs);
                }
                return RecordComparisons.compareBeans(lhs, rhs, compare);
            }
        });
    }
}
