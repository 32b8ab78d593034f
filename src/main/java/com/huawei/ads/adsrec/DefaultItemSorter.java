/*
 * Sorts the inherited item list in place. When both beans are eligible, the one with the higher
 * eCPM comes first; otherwise RecordComparisons.compareBeans decides the order. The three-argument
 * compareBeans then gets the final say, using that first result.
 */
package com.huawei.ads.adsrec;

import com.huawei.ads.adsrec.bean.AdRankBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DefaultItemSorter extends BaseItemSorter {

    public DefaultItemSorter(List<AdRankBean> rankList) {
        super(rankList);
    }

    @Override
    public void sort() {
        Collections.sort(items, new Comparator<AdRankBean>() {
            @Override
            public int compare(AdRankBean lhs, AdRankBean rhs) {
                int compare = 0;
                if (lhs.isEligible() && rhs.isEligible()) {
                    // The arguments are swapped, rhs first, to give descending eCPM order.
                    compare = RecordComparisons.compareValues(rhs.getEcpm(), lhs.getEcpm());
                } else {
                    compare = RecordComparisons.compareBeans(lhs, rhs);
                }
                return RecordComparisons.compareBeans(lhs, rhs, compare);
            }
        });
    }
}
