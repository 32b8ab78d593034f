/*
 * Immutable record of an age range before and after a change; both fields are final.
 */
package com.huawei.feedskit.account.bean;

/**
 * bean for age range change info.
 */
public class AgeRangeChangeInfo {
    private final String newAgeRange;

    private final String oldAgeRange;

    /**
     * Arguments come old first, then new, which is the reverse of the field order.
     */
    public AgeRangeChangeInfo(String oldAgeRange, String newAgeRange) {
        this.oldAgeRange = oldAgeRange;
        this.newAgeRange = newAgeRange;
    }

    public String getNewAgeRange() {
        return this.newAgeRange;
    }

    public String getOldAgeRange() {
        return this.oldAgeRange;
    }
}
