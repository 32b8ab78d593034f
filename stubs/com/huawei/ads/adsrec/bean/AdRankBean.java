// Stand-in for the unserved ads recommendation SDK: plain stand-in for AdRankBean.
package com.huawei.ads.adsrec.bean;

public class AdRankBean {
    public boolean isEligible() {
        return false;
    }

    public double getEcpm() {
        return 0;
    }

    public float getDs() {
        return 0;
    }

    public double getAdScore() {
        return 0;
    }

    public double getAdIntentScore() {
        return 0;
    }

    public double getAdMergeScore() {
        return 0;
    }

    public java.lang.String getInteractionType() {
        return null;
    }

    public java.lang.String getIndustryId() {
        return null;
    }

    public java.lang.String getDspId() {
        return null;
    }

    public void setScore(double p0) {
        
    }
}
