// Stand-in for the unserved ads (PPS) SDK: plain stand-in for FeedbackInfo.
package com.huawei.openalliance.ad.inter.data;

public class FeedbackInfo {
    public int getType() {
        return 0;
    }
}
