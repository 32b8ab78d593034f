// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for ProblemEntity.
package com.huawei.phoneservice.feedbackcommon.entity;

public class ProblemEntity {
    public ProblemEntity() {
    }

    public ProblemEntity(java.lang.String p0) {
    }
}
