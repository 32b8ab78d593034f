// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FeedbackProblemData.
package com.huawei.phoneservice.feedbackcommon.db;

public class FeedbackProblemData {
    public static com.huawei.phoneservice.feedbackcommon.db.FeedbackProblemData getInstance(android.content.Context p0) {
        return new com.huawei.phoneservice.feedbackcommon.db.FeedbackProblemData();
    }

    public void saveFailProblem(com.huawei.phoneservice.feedbackcommon.entity.ProblemEntity p0) {
        
    }

    public void deleteFailProblem(java.lang.String p0) {
        
    }
}
