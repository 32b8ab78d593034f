// Stand-in for the unserved ads recommendation SDK: plain stand-in for AdRankBean.
package com.huawei.ads.adsrec.bean;

public class AdRankBean {
    public boolean isEligible() {
        return false;
    }

    public double getEcpm() {
        return 0;
    }

    public java.lang.Object getDs() {
        return null;
    }

    public java.lang.Object getAdScore() {
        return null;
    }

    public java.lang.Object getAdIntentScore() {
        return null;
    }

    public java.lang.Object getAdMergeScore() {
        return null;
    }

    public java.lang.Object getInteractionType() {
        return null;
    }

    public java.lang.Object getIndustryId() {
        return null;
    }

    public java.lang.Object getDspId() {
        return null;
    }
}
