// Stand-in for the unserved HMS ads SDK: plain stand-in for AdFeedbackListener.
package com.huawei.hms.ads;

public class AdFeedbackListener {
    public void onAdDisliked() {
        
    }

    public void onAdLiked() {
        
    }

    public void onAdFeedbackShowFailed() {
        
    }
}
