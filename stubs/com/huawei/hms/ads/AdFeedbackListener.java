// Stand-in for the unserved mobile-services ads SDK: plain stand-in for AdFeedbackListener.
package com.huawei.hms.ads;

public class AdFeedbackListener {
    public void onAdDisliked() {
        
    }

    public void onAdLiked() {
        
    }

    public void onAdFeedbackShowFailed() {
        
    }
}
