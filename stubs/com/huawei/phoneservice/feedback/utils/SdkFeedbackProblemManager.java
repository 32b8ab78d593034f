// Stand-in for the unserved customer-service (FAQ/feedback) SDK: opens its feedback pages. The pages are not part
// of this build, so nothing is opened.
package com.huawei.phoneservice.feedback.utils;

import android.app.Activity;

public class SdkFeedbackProblemManager {
    private static final SdkFeedbackProblemManager INSTANCE = new SdkFeedbackProblemManager();

    public static SdkFeedbackProblemManager getManager() {
        return INSTANCE;
    }

    public void gotoFeedback(Activity activity, Object problem, int requestCode) {
    }
}
